package androidx.appcompat.widget;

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
}
