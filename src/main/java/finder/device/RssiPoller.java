/*
 * Holds the executor for periodic RSSI reads and the handle of the scheduled read. future is
 * volatile, so a thread reading it sees the last handle that another thread wrote.
 */
package finder.device;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

/**
 * The finder's RSSI poller: executor runs the periodic signal reads, future is the running read
 * (null while none runs).
 */
public final class RssiPoller {
    public final ScheduledExecutorService executor;
    public volatile ScheduledFuture<?> future;

    public RssiPoller(ScheduledExecutorService executor) {
        this.executor = executor;
    }
}
