/*
 * Carries the two dependencies the delete-device use case needs, both fixed at construction; the
 * class has no logic of its own and deletes nothing itself.
 */
package app.settings;

import analytics.AnalyticsLogger;

import app.data.device.DeviceRepository;

/**
 * The settings' delete-device use case: repository holds the DeviceRepository the saved devices
 * are deleted from (DeleteDeviceCoroutine), logger the logger.
 */
public final class DeleteDeviceUseCase {
    public final DeviceRepository repository;
    public final AnalyticsLogger logger;

    public DeleteDeviceUseCase(DeviceRepository repository, AnalyticsLogger logger) {
        this.repository = repository;
        this.logger = logger;
    }
}
