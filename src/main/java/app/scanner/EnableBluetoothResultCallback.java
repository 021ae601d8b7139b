/*
 * Passes an activity result back to its fragment without reading it: whatever the result, even a
 * refusal, the callback only calls dismissWhenMet, so the fragment decides what is met. The type
 * given at construction is stored but not read here.
 */
package app.scanner;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * ScannerRequirementsFragment's answer to its request to turn Bluetooth on (type 5): the sheet
 * closes once every requirement is met.
 */
public final class EnableBluetoothResultCallback implements ActivityResultCallback<ActivityResult> {
    public final int type;
    public final ScannerRequirementsFragment fragment;

    public EnableBluetoothResultCallback(ScannerRequirementsFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        this.fragment.dismissWhenMet();
    }
}
