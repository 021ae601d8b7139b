/*
 * Collects the views of the finder's requirements dialog into one immutable object. The caller
 * finds each view and passes it in, and nothing here checks for null. Groups let a caller show or
 * hide their member views as one unit, and barriers are edges that the ConstraintLayout aligns
 * other views against.
 */
package databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

/**
 * View holder of finder_requirements_dialog: its root and its rows, groups and button.
 */
public final class FinderRequirementsDialogBinding {

    public final ConstraintLayout root;
    /**
     * Barrier and Group come from ConstraintLayout and draw nothing themselves.
     */
    public final Barrier barrierPermissions;
    public final Barrier barrierRequests;
    public final Button buttonLaunchRequests;
    public final Group groupBluetoothConnect;
    public final Group groupEnableBluetooth;
    public final ImageView imageBluetoothConnect;
    public final ImageView imageEnableBluetooth;
    public final TextView textBluetoothConnect;
    public final TextView textEnableBluetooth;
    public final TextView textScannerRequirementsDesc;
    public final TextView textScannerRequirementsTitle;

    /**
     * After root, the arguments follow the fields' alphabetical order. Many share a type, so a
     * swapped pair compiles without complaint.
     */
    public FinderRequirementsDialogBinding(
            ConstraintLayout root,
            Barrier barrierPermissions,
            Barrier barrierRequests,
            Button buttonLaunchRequests,
            Group groupBluetoothConnect,
            Group groupEnableBluetooth,
            ImageView imageBluetoothConnect,
            ImageView imageEnableBluetooth,
            TextView textBluetoothConnect,
            TextView textEnableBluetooth,
            TextView textScannerRequirementsDesc,
            TextView textScannerRequirementsTitle) {
        this.root = root;
        this.barrierPermissions = barrierPermissions;
        this.barrierRequests = barrierRequests;
        this.buttonLaunchRequests = buttonLaunchRequests;
        this.groupBluetoothConnect = groupBluetoothConnect;
        this.groupEnableBluetooth = groupEnableBluetooth;
        this.imageBluetoothConnect = imageBluetoothConnect;
        this.imageEnableBluetooth = imageEnableBluetooth;
        this.textBluetoothConnect = textBluetoothConnect;
        this.textEnableBluetooth = textEnableBluetooth;
        this.textScannerRequirementsDesc = textScannerRequirementsDesc;
        this.textScannerRequirementsTitle = textScannerRequirementsTitle;
    }
}
