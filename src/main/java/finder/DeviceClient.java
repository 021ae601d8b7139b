package finder;

import connection.ConnectionState2;

import kotlinx.coroutines.flow.Flow;

public interface DeviceClient {

    /**
     * Connects to the band with the given macAddress while collected; each value is a ConnectionState2.
     */
    Flow<ConnectionState2> observe(String macAddress);
    void refresh();
}
