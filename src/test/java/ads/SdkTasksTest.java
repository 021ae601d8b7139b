/*
 * Covers small runnable tasks: one that starts an omid session wrapper found in a session holder
 * or in cached session info, and one that stops a module. It also covers zone and reporter
 * logging. Wrapper states are set directly as numbers, and the checks read the entries of the
 * shared logger.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.adcolony.sdk.AdColonyZone;

import java.util.List;

import org.junit.Test;

public class SdkTasksTest {
    final List<String> log = AdEnvironment.getController().getLogger().entries;
    final AdSessionManager registry = new AdSessionManager();
    final AdSessionView view = new AdSessionView() {
    };
    final AdEventListener listener = new AdEventListener() {
    };

    /**
     * Builds a wrapper in a chosen state without any session setup. Only state is assigned.
     */
    static OmidAdSessionWrapper wrapper(int state) {
        OmidAdSessionWrapper wrapper = new OmidAdSessionWrapper();
        wrapper.state = state;
        return wrapper;
    }

    @Test
    public void omidTaskStartsAReadySessionFromTheHolderOrTheCachedInfoAndLogsAFailedStart() {
        AdSessionHolder holder = new AdSessionHolder();
        holder.omidManager = wrapper(2);
        registry.sessionHolders.put("k", holder);
        AdSessionInfo info = new AdSessionInfo();
        info.omidManager = wrapper(2);
        registry.sessionInfos.put("c", info);
        registry.sessionInfos.put("n", new AdSessionInfo());
        registry.sessionInfos.get("n").omidManager = wrapper(1);

        // Key k exists only in sessionHolders, while c and n exist only in sessionInfos, so each
        // run looks the key up along a different path.
        new OmidSessionStartTask(registry, "k", view, listener).run();
        new OmidSessionStartTask(registry, "c", null, listener).run();
        new OmidSessionStartTask(registry, "n", view, listener).run();

        // The holder's wrapper, in state 2, receives the view and listener and moves to 3. The
        // cached one, given a null view, stays at 2, an IllegalArgumentException is logged, and
        // the state-1 wrapper gets no view.
        assertSame(view, holder.omidManager.adView);
        assertSame(listener, holder.omidManager.listener);
        assertEquals(3, holder.omidManager.state);
        assertEquals(2, info.omidManager.state);
        assertTrue(log.contains("IllegalArgumentException when creating omid session"));
        assertNull(registry.sessionInfos.get("n").omidManager.adView);
    }

    @Test
    public void stopTaskStopsARunningModuleOnce() {
        final int[] stops = {0};
        AdModule module = new AdModule() {
            @Override
            public void stop() {
                stops[0]++;
                super.stop();
            }
        };
        StopModuleTask task = new StopModuleTask(module);
        // The overriding stop counts its calls, so two runs of the task reach stop only once.
        task.run();
        task.run();
        assertEquals(1, stops[0]);
    }

    @Test
    public void zoneAndReporterWriteLogLines() {
        AdColonyZone zone = new AdColonyZone("vz1");
        // reportUnavailable disables the zone and logs the disabled-API message. The reporter call
        // after it logs x, which is why the message is second from last.
        zone.reportUnavailable();
        AdReporter.log(0, 0, "x", true);

        assertEquals("vz1", zone.zoneName);
        assertFalse(zone.enabled);
        assertEquals(0, zone.state);
        assertEquals("x", log.get(log.size() - 1));
        assertEquals("The AdColonyZone API is not available while AdColony is disabled.", log.get(log.size() - 2));
    }
}
