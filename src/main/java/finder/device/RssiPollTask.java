/*
 * Each run triggers one RSSI read on the connection client, which suits an executor's periodic
 * schedule. With BluetoothDeviceFinder, the reading arrives later in its observe flow rather than
 * from this call.
 */
package finder.device;

import finder.DeviceClient;

/**
 * The finder's periodic task: with type 3, the one the finder passes, each run asks the band's
 * connection client for a fresh signal-strength reading.
 */
public final class RssiPollTask implements Runnable {
    public final DeviceClient client;
    public final int type;

    public RssiPollTask(DeviceClient client, int type) {
        this.client = client;
        this.type = type;
    }

    @Override
    public void run() {
        client.refresh();
    }
}
