/*
 * Tests a heartbeat checker that returns a code saying whether the heartbeat for a key, the global
 * heartbeat, both or neither are due. It also tests the store behind the checker, which keeps one
 * timestamp per key in shared preferences and records at most once per calendar day. Setup clears
 * the store's static instance so that each test builds it over this test's application.
 */
package app.heartbeat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import java.util.Calendar;
import java.util.Collections;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HeartBeatCheckerTest {
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private Context context;

    @Before
    public void newStore() {
        // the store is a process-wide singleton; each test starts from this test's application
        HeartBeatStore.instance = null;
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void codeTellsWhetherKeyAndGlobalHeartbeatAreDueToday() {
        HeartBeatChecker checker = new HeartBeatChecker(context, Collections.emptySet());
        // Traced: first fire-core call, nothing recorded yet, gives 4; repeating it gives 1; new
        // key fire-iid with a fresh global gives 2. After fire-global is backdated two days,
        // fire-iid, which was just recorded, gives 3.
        assertEquals(4, checker.checkHeartBeat("fire-core"));
        assertEquals(1, checker.checkHeartBeat("fire-core"));
        assertEquals(2, checker.checkHeartBeat("fire-iid"));
        context.getSharedPreferences("FirebaseAppHeartBeat", 0).edit()
                .putLong("fire-global", System.currentTimeMillis() - 2 * DAY).apply();
        assertEquals(3, checker.checkHeartBeat("fire-iid"));
    }

    @Test
    public void storeRecordsOncePerCalendarDay() {
        HeartBeatStore store = (HeartBeatStore) new HeartBeatProvider(context).get();
        // Both providers return the same store, because the static instance is built once after
        // setup clears it.
        assertSame(store, new HeartBeatProvider(context).get());
        Calendar noon = Calendar.getInstance();
        noon.set(2030, Calendar.JANUARY, 10, 12, 0, 0);
        long t0 = noon.getTimeInMillis();
        assertTrue(store.recordHeartBeat("k", t0));
        // Noon plus one hour is the same calendar day, so nothing is recorded. Noon the next day
        // does record, and it overwrites the stored value with that time.
        assertFalse(store.recordHeartBeat("k", t0 + DAY / 24));
        assertTrue(store.recordHeartBeat("k", t0 + DAY));
        assertEquals(t0 + DAY, context.getSharedPreferences("FirebaseAppHeartBeat", 0).getLong("k", 0));
    }
}
