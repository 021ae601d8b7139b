// Stand-in for the ad SDK's utilities: executors, the UI thread, colours and the ad request types.
package ads;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

public final class Utils {
    private Utils() {
    }

    public static ExecutorService newExecutor() {
        return Executors.newSingleThreadExecutor();
    }

    /** Runs the task on the executor; false when the executor refuses it. */
    public static boolean submit(ExecutorService executor, Runnable task) {
        try {
            executor.execute(task);
            return true;
        } catch (RejectedExecutionException e) {
            return false;
        }
    }

    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }

    /** The colour of a "#RRGGBB"/"#AARRGGBB" string; opaque black when it does not parse. */
    public static int parseColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return Color.BLACK;
        }
    }

    public interface RequestListener extends Runnable {
    }

    public static class AdRequest {
        public long timeout;
        public long deadline;
        public long adViewStartTime;

        public long getAdViewStartTime() {
            return adViewStartTime;
        }
    }
}
