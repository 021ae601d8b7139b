/*
 * Runs when an ad request's time allowance expires: it drops the session and its pending request
 * from the shared manager and, only if a request was still pending, sends an on_request_failure
 * event and a fatal report.
 */
package ads;

import app.util.JsonUtils;

public class RequestTimeoutTask implements Runnable {

    public final AdSessionManager manager;
    public final String adSessionId;
    public final String zoneId;
    /**
     * Read only to build the report text below.
     */
    public final long timeoutMs;


    public RequestTimeoutTask(AdSessionManager manager, String adSessionId, String zoneId, long timeoutMs) {
        this.manager = manager;
        this.adSessionId = adSessionId;
        this.zoneId = zoneId;
        this.timeoutMs = timeoutMs;
    }


    @Override
    public void run() {

        // The session entry is dropped even when no request is pending.
        manager.sessions.remove(adSessionId);
        PendingRequest pendingRequest = manager.pendingRequests.remove(adSessionId);
        // A null result means no request was pending, so nothing is sent or reported.
        if (null != pendingRequest) {

            Logger.log(zoneId);

            AdJson request = new AdJson();
            JsonUtils.putString(request, "id", adSessionId);
            JsonUtils.putString(request, "zone_id", zoneId);
            JsonUtils.putInteger(request, "type", 1);
            JsonUtils.putInteger(request, "request_fail_reason", 26);

            (new AdEvent("AdSession.on_request_failure", 1, request)).send();

            String msgEnvTimeout = "Timeout set to: " + AdEnvironment.getController().requestTimeoutMs + " ms. ";
            String msgTimeAllowed = "AdView request time allowed: " + timeoutMs + " ms. ";
            String msgInvalidate = "AdView with adSessionId(" + adSessionId + ") - request failed.";
            AdReporter.log(0, 0, "RequestNotFilled called due to a native timeout. " + msgEnvTimeout + msgTimeAllowed + msgInvalidate, true);
        }
    }
}
