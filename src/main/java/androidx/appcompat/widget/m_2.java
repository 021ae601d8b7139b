package androidx.appcompat.widget;

import analytics.AnalyticsLogger;

import app.data.device.DeviceRepository;

import java.util.concurrent.ScheduledExecutorService;

/**
 * The app's own RSSI poller of the finder, under the name the app's code uses (not an AppCompat
 * class): m holds the executor that runs the periodic signal reads, n the future of the running
 * read (null while none runs).
 */
public final class m_2 {
    public final Object m;
    public volatile Object n;

    public m_2(ScheduledExecutorService executor) {
        this.m = executor;
    }

    /**
     * The settings' delete-device use case, merged into the same class: m holds the DeviceRepository
     * the saved devices are deleted from (DeleteDeviceCoroutine), n the logger.
     */
    public m_2(DeviceRepository repository, AnalyticsLogger logger) {
        this.m = repository;
        this.n = logger;
    }
}
