package androidx.appcompat.widget;

import analytics.AnalyticsLogger;

import app.data.device.DeviceRepository;

/**
 * The settings' delete-device use case, under the name the app's code uses (not an AppCompat
 * class): m holds the DeviceRepository the saved devices are deleted from
 * (DeleteDeviceCoroutine), n the logger.
 */
public final class m_2 {
    public final Object m;
    public volatile Object n;

    public m_2(DeviceRepository repository, AnalyticsLogger logger) {
        this.m = repository;
        this.n = logger;
    }
}
