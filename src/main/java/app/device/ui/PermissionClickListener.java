package app.device.ui;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.oblelin.mibandfinder.R;
import com.oblelin.mibandfinder.app.device.DeviceFragment;
import app.scanner.ScannerRequirementsFragment;
import finder.FinderRequirementsFragment;

/**
 * The type picks the fragment: 0 for DeviceFragment, 1 for FinderRequirementsFragment, anything
 * else for ScannerRequirementsFragment.
 */
public final class PermissionClickListener implements View.OnClickListener {
    public final int type;
    public final Object fragment;

    public PermissionClickListener(final androidx.fragment.app.n_2 fragment, final int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.type) {
            case 0:
                final DeviceFragment deviceFragment = (DeviceFragment) this.fragment;
                final int defaultIndex = DeviceFragment.defaultIndex;
                f4.e_2.f(deviceFragment, "this$0");
                final z0.h_2 navController = l4.a_2.c(deviceFragment);
                final z0.o_2 destination = navController.f();
                int onDeviceScreen = 0;
                if (destination != null && destination.t == R.id.device_fragment) {
                    onDeviceScreen = 1;
                }
                if (onDeviceScreen != 0) {
                    // This runs before the help action, and only while device_fragment is current.
                    deviceFragment.j0(null);
                    navController.k(R.id.action_device_to_help, null, null, null);
                    return;
                }
                break;
            case 1:
                final FinderRequirementsFragment finderRequirementsFragment = (FinderRequirementsFragment) this.fragment;
                final FinderRequirementsFragment.BluetoothRequirements checker = FinderRequirementsFragment.CHECKER;
                f4.e_2.f(finderRequirementsFragment, "this$0");
                // Each tap does one step, in order: request permission, then ask to enable
                // Bluetooth, then initializeContext. On API 31 and later, asking to enable the
                // adapter needs BLUETOOTH_CONNECT first.
                if (!FinderRequirementsFragment.CHECKER.hasConnectPermission(finderRequirementsFragment.f0())) {
                    // Below API 31 a missing permission leads to no request here.
                    if (Build.VERSION.SDK_INT >= 31) {
                        finderRequirementsFragment.permissionsLauncher.a(new String[] { "android.permission.BLUETOOTH_CONNECT" }, null);
                        return;
                    }
                }
                else if (!FinderRequirementsFragment.BluetoothRequirements.isBluetoothEnabled(checker)) {
                    final Intent intent = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");
                    finderRequirementsFragment.enableBluetoothLauncher.a(intent, null);
                    return;
                }
                else {
                    finderRequirementsFragment.initializeContext();
                }
                return;
            default:
                final ScannerRequirementsFragment scannerRequirementsFragment = (ScannerRequirementsFragment) this.fragment;
                final ScannerRequirementsFragment.Companion companion = ScannerRequirementsFragment.COMPANION;
                f4.e_2.f(scannerRequirementsFragment, "this$0");
                final ScannerRequirementsFragment.Companion scannerCompanion = ScannerRequirementsFragment.COMPANION;
                if (!scannerCompanion.hasBluetoothPermissions(scannerRequirementsFragment.f0())) {
                    // API 31 and later needs CONNECT and SCAN. Earlier versions need fine location
                    // for Bluetooth LE scans.
                    if (Build.VERSION.SDK_INT >= 31) {
                        scannerRequirementsFragment.permissionLauncher.a(new String[] { "android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN" }, null);
                        return;
                    }
                    scannerRequirementsFragment.permissionLauncher.a(new String[] { "android.permission.ACCESS_FINE_LOCATION" }, null);
                    return;
                }
                else {
                    if (!ScannerRequirementsFragment.Companion.access$isBluetoothEnabled(scannerCompanion)) {
                        final Intent enableBluetoothIntent = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");
                        scannerRequirementsFragment.enableBluetoothLauncher.a(enableBluetoothIntent, null);
                        return;
                    }
                    scannerRequirementsFragment.initializeContext();
                }
        }
    }
}
