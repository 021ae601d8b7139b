package f1;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.scanner.ScannerRequirementsFragment;

/**
 * The app's answer to an activity result, under the name the callers use. The type picks the
 * fragment: 5 is ScannerRequirementsFragment's request to turn Bluetooth on.
 */
public final class b_2 implements ActivityResultCallback<ActivityResult> {
    public final int type;
    public final Object fragment;

    public b_2(Object fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        ((ScannerRequirementsFragment) this.fragment).dismissWhenMet();
    }
}
