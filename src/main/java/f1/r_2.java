package f1;

import androidx.activity.result.ActivityResultCallback;

import java.util.Map;

import app.scanner.ScannerRequirementsFragment;

/**
 * The app's answer to a permission request, under the name the callers use. The type picks the
 * fragment: 10 is ScannerRequirementsFragment's request for the scan permissions.
 */
public final class r_2 implements ActivityResultCallback<Map<String, Boolean>> {
    public final int type;
    public final Object fragment;

    public r_2(Object fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Map<String, Boolean> result) {
        ((ScannerRequirementsFragment) this.fragment).dismissWhenMet();
    }
}
