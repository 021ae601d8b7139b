/*
 * Declares a scan that yields one DeviceFoundEvent for each device seen.
 */
package devicescan

import events.DeviceFoundEvent
import kotlinx.coroutines.flow.Flow

/**
 * Scans for nearby devices while its flow is collected.
 */
interface DeviceScanner {
    fun requestScan(): Flow<DeviceFoundEvent>
}
