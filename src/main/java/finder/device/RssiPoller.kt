package finder.device

import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture

/**
 * Runs the periodic RSSI read of the finder: the executor, and the future of the running poll.
 */
class RssiPoller(val executor: ScheduledExecutorService) {
    @Volatile
    var future: ScheduledFuture<*>? = null
}
