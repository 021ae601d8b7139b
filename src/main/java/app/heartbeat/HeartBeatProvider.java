/*
 * Hands out the one process-wide HeartBeatStore, creating it from the stored context on the first
 * request under the class lock, so concurrent callers get the same instance.
 */
package app.heartbeat;

import android.content.Context;

import com.google.firebase.inject.Provider;

public final class HeartBeatProvider implements Provider {
    public final Context context;

    public HeartBeatProvider(Context context) {
        this.context = context;
    }

    @Override
    public final Object get() {
        HeartBeatStore heartBeatStore;
        synchronized (HeartBeatStore.class) {
            if (HeartBeatStore.instance == null) {
                HeartBeatStore.instance = new HeartBeatStore(context);
            }
            heartBeatStore = HeartBeatStore.instance;
        }
        return heartBeatStore;
    }
}
