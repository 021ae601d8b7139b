// Stand-in for the ad SDK's logger and message reporter: keeps each line in entries.
package ads;

import com.adcolony.sdk.AdColonyAdViewListener;
import com.adcolony.sdk.AdColonyZone;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Logger {
    public final List<String> entries = Collections.synchronizedList(new ArrayList<String>());

    public void log(int clientId, int adId, String message, boolean fatal) {
        entries.add(message);
    }

    public void reportMissing(String type, String id) {
        log(0, 0, "missing " + type + " " + id, false);
    }

    public static void log(String zoneId) {
        AdEnvironment.getController().getLogger().log(0, 0, "request timed out for zone " + zoneId, false);
    }

    /** Tells the listener, if any, on the UI thread that the zone's request was not filled. */
    public static void onRequestNotFilled(final AdColonyAdViewListener listener, final String zoneId) {
        if (listener != null) {
            Utils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onRequestNotFilled(new AdColonyZone(zoneId));
                }
            });
        }
    }
}
