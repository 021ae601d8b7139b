package scanner;

import events.DeviceFoundEvent;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

import usecases.ScanUseCase;

import devicescan.DeviceList;
import devicescan.DeviceScanner;

import kotlinx.coroutines.flow.MutableStateFlow;

import analytics.AnalyticsLogger;

import model.DeviceInfo;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class ScanForDevicesUseCase
        implements ScanUseCase {
    public ScanForDevicesUseCase(DeviceList<DeviceInfo> devices, DeviceScanner deviceScanner, AnalyticsLogger analyticsLogger) {
        this.devices = devices;
        this.deviceScanner = deviceScanner;
        this.analyticsLogger = analyticsLogger;
        //prepare observable stream of found devices, empty at first
        deviceState = StateFlowKt.MutableStateFlow(CollectionsKt.<DeviceInfo>emptyList());
    }
    //List of detected devices
    public final DeviceList<DeviceInfo> devices;

    public final DeviceScanner deviceScanner;

    /**
     * Shared by DeviceFoundCollector and NearbyScanContinuation for their logging calls.
     */
    public final AnalyticsLogger analyticsLogger;

    // this field provides the current list of devices as an observable
    public final MutableStateFlow<List<DeviceInfo>> deviceState;

    // The scan, logged once as a nearby scan (NearbyScanContinuation) when its collection starts.
    public final Flow<DeviceFoundEvent> nearby() {
        return FlowKt.onStart(deviceScanner.requestScan(), new NearbyScanContinuation(this, null));
    }

}
