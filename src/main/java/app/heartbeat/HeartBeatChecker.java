/*
 * Folds two once-a-day checks into one status code: one for the caller's key and one for the
 * shared "fire-global" key. Both checks use one timestamp and go to the single HeartBeatStore,
 * which keeps each key's last time in SharedPreferences.
 */
package app.heartbeat;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import com.google.firebase.components.Lazy;
import com.google.firebase.inject.Provider;

public class HeartBeatChecker implements HeartBeatTracker {
    public static final int DEFAULT_STATUS = 0;
    public Provider<HeartBeatStore> storeProvider;

    public HeartBeatChecker(Context context, Set<HeartBeatListener> set) {
        // The Lazy defers HeartBeatProvider.get(), and with it building the store and opening its
        // preferences, until the first checkHeartBeat call.
        Lazy lazyStore = new Lazy<>(new HeartBeatProvider(context));
        TimeUnit timeUnit = TimeUnit.SECONDS;
        // The executor is created but not kept.
        new ThreadPoolExecutor(0, 1, 30L, timeUnit, new LinkedBlockingQueue(), HeartBeatThreadFactory.INSTANCE);
        this.storeProvider = lazyStore;
    }

    // 4: both the key and the global heartbeat are due, 3: only global, 2: only the key, 1: none.
    @Override
    public int checkHeartBeat(String str) {
        // Both records use this one value, so the key and the global entry are judged against the
        // same day.
        long currentTimeMillis = System.currentTimeMillis();
        boolean keyDue = this.storeProvider.get().recordHeartBeat(str, currentTimeMillis);
        HeartBeatStore heartBeatStore = this.storeProvider.get();
        boolean globalDue;
        synchronized (heartBeatStore) {
            globalDue = heartBeatStore.recordHeartBeat("fire-global", currentTimeMillis);
        }
        if (keyDue && globalDue) {
            return 4;
        }
        if (globalDue) {
            return 3;
        }
        // Example: a new key first seen on a day when another key has already written
        // "fire-global" gives keyDue true and globalDue false, so 2.
        if (keyDue) {
            return 2;
        }
        return 1;
    }
}
