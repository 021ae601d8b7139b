/*
 * A null bundle gives an empty debug message, and every log is a warning.
 */
package a3;

import android.os.Bundle;
import android.util.Log;

/** Stand-in for Play Billing's logging and bundle-reading helper. */
public final class i_2 {
    private i_2() {
    }

    /** The response code in a result bundle: 6 (error) without a bundle, 0 when it has none. */
    public static int a(Bundle bundle, String tag) {
        if (bundle == null) {
            Log.w(tag, "Unexpected null bundle received!");
            return 6;
        }
        return bundle.getInt("RESPONSE_CODE", 0);
    }

    public static String d(Bundle bundle, String tag) {
        if (bundle == null) {
            return "";
        }
        String message = bundle.getString("DEBUG_MESSAGE");
        return message == null ? "" : message;
    }

    public static void f(String tag, String message) {
        Log.w(tag, message);
    }

    public static void g(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }
}
