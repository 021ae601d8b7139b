/*
 * Handles taps that lead the user through Bluetooth requirements, chosen by type. Type 0 opens the
 * help screen from the device screen, type 1 steps the finder's requirement sheet and any other
 * type steps the scanner's sheet. Each sheet tap checks permission before adapter state, launches
 * at most one request, and dismisses the sheet only when nothing is missing, so the user taps
 * again after each result.
 */
package app.device.ui;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import com.oblelin.mibandfinder.R;
import com.oblelin.mibandfinder.app.device.DeviceFragment;
import app.scanner.ScannerRequirementsFragment;
import finder.FinderRequirementsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionClickListener implements View.OnClickListener {
    public final int type;
    public final Object fragment;

    public PermissionClickListener(final Fragment fragment, final int type) {
        this.type = type;
        this.fragment = fragment;
    }

    // The device screen's form: type 0.
    public PermissionClickListener(final Fragment fragment) { this(fragment, 0); }

    @Override
    public final void onClick(final View view) {
        switch (this.type) {
            case 0:
                final DeviceFragment deviceFragment = (DeviceFragment) this.fragment;
                Intrinsics.checkNotNullParameter(deviceFragment, "this$0");
                final NavController navController = NavHostFragment.findNavController(deviceFragment);
                final NavDestination destination = navController.getCurrentDestination();
                int onDeviceScreen = 0;
                if (destination != null && destination.getId() == R.id.device_fragment) {
                    onDeviceScreen = 1;
                }
                // As in the other listeners, this guards against navigating with an action that
                // does not exist from a different current destination.
                if (onDeviceScreen != 0) {
                    // Clearing the exit transition first means this navigation runs with no exit
                    // transition on the device fragment.
                    deviceFragment.setExitTransition(null);
                    navController.navigate(R.id.action_device_to_help, null, null, null);
                    return;
                }
                break;
            case 1:
                final FinderRequirementsFragment finderRequirementsFragment = (FinderRequirementsFragment) this.fragment;
                // checker is the same object as CHECKER, read once to pass to isBluetoothEnabled.
                final FinderRequirementsFragment.BluetoothRequirements checker = FinderRequirementsFragment.CHECKER;
                Intrinsics.checkNotNullParameter(finderRequirementsFragment, "this$0");
                // Each tap does one step, in order: request permission, then ask to enable
                // Bluetooth, then close the sheet. On API 31 and later, asking to enable the
                // adapter needs BLUETOOTH_CONNECT first.
                if (!FinderRequirementsFragment.CHECKER.hasConnectPermission(finderRequirementsFragment.requireContext())) {
                    // Below API 31 with the permission reported missing, no request is made and
                    // control falls to the final return, so the tap does nothing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        // The null second argument means no launch options.
                        finderRequirementsFragment.permissionsLauncher.launch(new String[] { "android.permission.BLUETOOTH_CONNECT" }, null);
                        return;
                    }
                }
                else if (!FinderRequirementsFragment.BluetoothRequirements.isBluetoothEnabled(checker)) {
                    // The system enable-Bluetooth prompt opens, and its result comes back through
                    // enableBluetoothLauncher.
                    final Intent intent = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");
                    finderRequirementsFragment.enableBluetoothLauncher.launch(intent, null);
                    return;
                }
                else {
                    finderRequirementsFragment.dismiss();
                }
                return;
            default:
                final ScannerRequirementsFragment scannerRequirementsFragment = (ScannerRequirementsFragment) this.fragment;
                Intrinsics.checkNotNullParameter(scannerRequirementsFragment, "this$0");
                final ScannerRequirementsFragment.Companion scannerCompanion = ScannerRequirementsFragment.Companion;
                // Unlike the finder branch, this one requests a permission at every API level:
                // CONNECT and SCAN from 31, and fine location below it.
                if (!scannerCompanion.hasBluetoothPermissions(scannerRequirementsFragment.requireContext())) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        scannerRequirementsFragment.permissionLauncher.launch(new String[] { "android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN" }, null);
                        return;
                    }
                    scannerRequirementsFragment.permissionLauncher.launch(new String[] { "android.permission.ACCESS_FINE_LOCATION" }, null);
                    return;
                }
                else {
                    if (!ScannerRequirementsFragment.Companion.isBluetoothEnabled(scannerCompanion)) {
                        final Intent enableBluetoothIntent = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");
                        scannerRequirementsFragment.enableBluetoothLauncher.launch(enableBluetoothIntent, null);
                        return;
                    }
                    // Reached only when both the permission check and the adapter check pass.
                    scannerRequirementsFragment.dismiss();
                }
        }
    }
}
