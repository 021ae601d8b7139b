/*
 * Reports an AdView request as not filled when its timeout fires, at most once per task. run()
 * marks the task done under the object's lock, tells the listener through Logger, and, when the
 * request's AdView start time is still 0, also logs the configured timeout and the time elapsed
 * since the request began.
 */
package ads;

import com.adcolony.sdk.AdColonyAdViewListener;

public class AdViewRequestTimeoutTask implements Utils.RequestListener {
    public final AdColonyAdViewListener listener;
    public final String requestId;
    public final Utils.AdRequest request;
    /**
     * run() only sets this flag and never clears it, and reads and writes it only inside
     * synchronized (this).
     */
    public boolean done;
    public AdViewRequestTimeoutTask(final AdColonyAdViewListener listener, final String requestId,
            final Utils.AdRequest request) {
        this.listener = listener;
        this.requestId = requestId;
        this.request = request;
    }

    @Override
    public void run() {
        // Check-and-set under the lock, so only the first call reports; later or concurrent calls
        // return without logging.
        synchronized (this) {
            if (this.done) {
                return;
            }
            this.done = true;
        }
        Logger.onRequestNotFilled(this.listener, this.requestId);
        // The AdView request has not started yet
        if (this.request.getAdViewStartTime() == 0L) {
            String logMessage = "RequestNotFilled called due to a native timeout. ";
            logMessage += "Timeout set to: " + this.request.timeout + " ms. ";
            // Deadline minus timeout is the request start, so with timeout 3000, deadline 10000
            // and now 10500 this logs 3500 ms.
            logMessage += "Execution took: " + (System.currentTimeMillis() - (this.request.deadline - this.request.timeout)) + " ms. ";
            logMessage += "AdView request not yet started.";
            AdReporter.log(0, 0, logMessage, true);
        }
    }
}
