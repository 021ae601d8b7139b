/*
 * Holds the views of the scanner requirements dialog so that callers reach each one through a
 * typed field instead of looking it up. The constructor takes the root ConstraintLayout and the
 * fourteen child views in a fixed order, and stores each in its final field. Nothing is created,
 * looked up or checked here. Whoever builds the holder must therefore pass views that are already
 * inflated, in the parameter order, and no argument is tested for null.
 */
package databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

/**
 * View holder of scanner_requirements_dialog: its root and its fourteen views.
 */
public final class ScannerRequirementsDialogBinding {

    /**
     * The outer layout of the dialog; all the other fields are views inside it.
     */
    public final ConstraintLayout root;
    /**
     * Barriers and Groups are ConstraintLayout helpers. A Barrier places views by the outermost
     * edge of the views it references, and a Group shows or hides all its members together.
     */
    public final Barrier barrierPermissions;
    public final Barrier barrierRequests;
    public final Button buttonLaunchRequests;
    public final Group groupAccessFineLocation;
    public final Group groupBluetoothConnectScan;
    public final Group groupEnableBluetooth;
    public final ImageView imageAccessFineLocation;
    public final ImageView imageBluetoothScan;
    public final ImageView imageEnableBluetooth;
    public final TextView texBluetoothConnectScan;
    public final TextView textAccessFineLocation;
    public final TextView textEnableBluetooth;
    public final TextView textScannerRequirementsDesc;
    public final TextView textScannerRequirementsTitle;

    /**
     * Parameters follow the field order. Several parameters share a type, such as the two
     * Barriers, the three Groups and the TextViews, so swapping two of the same type still
     * compiles but binds the wrong view.
     */
    public ScannerRequirementsDialogBinding(
            ConstraintLayout root,
            Barrier barrierPermissions,
            Barrier barrierRequests,
            Button buttonLaunchRequests,
            Group groupAccessFineLocation,
            Group groupBluetoothConnectScan,
            Group groupEnableBluetooth,
            ImageView imageAccessFineLocation,
            ImageView imageBluetoothScan,
            ImageView imageEnableBluetooth,
            TextView texBluetoothConnectScan,
            TextView textAccessFineLocation,
            TextView textEnableBluetooth,
            TextView textScannerRequirementsDesc,
            TextView textScannerRequirementsTitle) {
        this.root = root;
        this.barrierPermissions = barrierPermissions;
        this.barrierRequests = barrierRequests;
        this.buttonLaunchRequests = buttonLaunchRequests;
        this.groupAccessFineLocation = groupAccessFineLocation;
        this.groupBluetoothConnectScan = groupBluetoothConnectScan;
        this.groupEnableBluetooth = groupEnableBluetooth;
        this.imageAccessFineLocation = imageAccessFineLocation;
        this.imageBluetoothScan = imageBluetoothScan;
        this.imageEnableBluetooth = imageEnableBluetooth;
        this.texBluetoothConnectScan = texBluetoothConnectScan;
        this.textAccessFineLocation = textAccessFineLocation;
        this.textEnableBluetooth = textEnableBluetooth;
        this.textScannerRequirementsDesc = textScannerRequirementsDesc;
        this.textScannerRequirementsTitle = textScannerRequirementsTitle;
    }
}
