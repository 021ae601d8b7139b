package app.data.device;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

/** Room DAO for interacting with the `device` table. */
public interface DeviceDao {
    /** Emits the most recently modified device whenever the `device` table changes. */
    public abstract Flow<DeviceData> observeLatestDevice();

    /** Finds a single `device` table row with the given MAC address and returns it. */
    public abstract DeviceData findByMacAddress(String macAddress);

    /** Emits all devices whenever the `device` table changes. */
    public abstract Flow<List<DeviceData>> observeAllDevices();

    /** Inserts or replaces a single `device` row. */
    public abstract void insertDevice(DeviceData deviceData);

    /** Deletes the `device` table rows matching the given MAC address value. */
    public abstract void deleteByMacAddress(String macAddress);
}
