package scanner;

import stateflow.StateFlows;

import usecases.ScanUseCase;

import data.DeviceList;
import data.DeviceScanner;

import flow.MutableStateFlow;

import analytics.AnalyticsLogger;

import device.DeviceInfo;

import collections.EmptyList;

import java.util.List;

public final class ScanForDevicesUseCase
        implements ScanUseCase {
    public ScanForDevicesUseCase(DeviceList<DeviceInfo> devices, DeviceScanner deviceScanner, AnalyticsLogger analyticsLogger) {
        this.devices = devices;
        this.deviceScanner = deviceScanner;
        this.analyticsLogger = analyticsLogger;
        //prepare observable stream of found devices, empty at first
        deviceState = StateFlows.mutableStateFlow(EmptyList.INSTANCE);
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

}
