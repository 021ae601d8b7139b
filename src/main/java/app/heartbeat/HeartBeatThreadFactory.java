/*
 * Gives every heartbeat thread one fixed name through a shared instance; daemon status and
 * priority are inherited from the calling thread.
 */
package app.heartbeat;

import java.util.concurrent.ThreadFactory;

/** Names the heartbeat executor's threads. */
public final class HeartBeatThreadFactory implements ThreadFactory {
    public static final HeartBeatThreadFactory INSTANCE = new HeartBeatThreadFactory();

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "heartbeat-information-executor");
    }
}
