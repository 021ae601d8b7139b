/*
 * Declares the band connection: observe connects while it is collected, and refresh asks for a new
 * signal reading.
 */
package finder;

import connection.ConnectionEvent;

import kotlinx.coroutines.flow.Flow;

public interface DeviceClient {

    /**
     * Connects to the band with the given macAddress while collected; each value is a ConnectionEvent.
     */
    Flow<ConnectionEvent> observe(String macAddress);
    void refresh();
}
