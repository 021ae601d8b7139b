/*
 * A click listener bound to one scanned device. On each click it checks that the listener and the
 * device are non-null, then passes the device's MAC address and name to the listener.
 */
package app.scanner;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import model.DeviceInfo;

public final class ScanResultClickHandler implements View.OnClickListener {
    public final ScanResultListener onScanResultClicked;
    public final DeviceInfo scanResult;

    public ScanResultClickHandler(ScanResultListener onScanResultClicked, DeviceInfo scanResult) {
        this.onScanResultClicked = onScanResultClicked;
        this.scanResult = scanResult;
    }

    @Override
    public final void onClick(View view) {
        ScanResultListener onScanResultClicked = this.onScanResultClicked;
        DeviceInfo scanResult = this.scanResult;
        Intrinsics.checkNotNullParameter(onScanResultClicked, "$onScanResultClicked");
        Intrinsics.checkNotNullParameter(scanResult, "$scanResult");
        // The address comes first and the name second, the order ScanResultListener declares.
        onScanResultClicked.onScanResult(scanResult.macAddress, scanResult.name);
    }
}
