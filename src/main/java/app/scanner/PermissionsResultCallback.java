/*
 * Passes a permission request's outcome back to its fragment without reading it: the map of
 * granted and denied permissions is ignored, and dismissWhenMet is called on every result. The
 * type given at construction is stored but not read here.
 */
package app.scanner;

import androidx.activity.result.ActivityResultCallback;

import java.util.Map;

/**
 * ScannerRequirementsFragment's answer to its request for the scan permissions (type 10): the
 * sheet closes once every requirement is met.
 */
public final class PermissionsResultCallback implements ActivityResultCallback<Map<String, Boolean>> {
    public final int type;
    public final ScannerRequirementsFragment fragment;

    public PermissionsResultCallback(ScannerRequirementsFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Map<String, Boolean> result) {
        this.fragment.dismissWhenMet();
    }
}
