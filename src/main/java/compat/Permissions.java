package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Runtime permission checks. */
public final class Permissions {
    private Permissions() {
    }

    /** PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for this app's own process. */
    public static int checkSelf(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
