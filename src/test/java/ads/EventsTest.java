/*
 * Exercises the tasks that carry events: dispatching a JSON payload to every handler registered
 * under a name, timing out a pending ad-session request, and timing out an ad-view request. Checks
 * on logging read the entries list of the controller's logger, which is obtained statically and is
 * shared across tests. For that reason they test for a contained line or for the most recent
 * lines, not for an exact list.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.adcolony.sdk.AdColonyAdView;
import com.adcolony.sdk.AdColonyAdViewListener;
import com.adcolony.sdk.AdColonyZone;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventsTest {
    final AdModule module = new AdModule();
    final List<AdEvent> received = new ArrayList<>();
    final List<String> log = AdEnvironment.getController().getLogger().entries;

    @Test
    public void dispatchGivesOneEventToEachHandlerEvenWhenOneThrows() throws Exception {
        module.addHandler("X", received::add);
        module.addHandler("X", received::add);
        new DispatchEventTask(module, "X", new AdJson("{\"k\":1}")).run();
        new DispatchEventTask(module, "Y", new AdJson("{\"k\":2}")).run();
        // X has two handlers and Y has none, so there are two deliveries, and both handlers
        // receive the same event object.
        assertEquals(2, received.size());
        assertSame(received.get(0), received.get(1));
        assertEquals(1, received.get(0).data.json.getInt("k"));

        // A throwing handler placed first does not stop the two after it. They still receive the
        // event, so received grows to 4, and the exception's toString is written to the log.
        module.handlers.get("X").add(0, event -> {
            throw new IllegalStateException("handler broke");
        });
        new DispatchEventTask(module, "X", new AdJson()).run();
        assertEquals(4, received.size());
        assertTrue(log.contains("java.lang.IllegalStateException: handler broke"));
    }

    @Test
    public void timeoutFailsAStillPendingRequestOnce() {
        AdSessionManager manager = new AdSessionManager();
        manager.sessions.put("s1", new Object());
        manager.pendingRequests.put("s1", new PendingRequest());
        AdEnvironment.addHandler("AdSession.on_request_failure", received::add);
        // The 500 is the allowed time quoted in the last log line checked below.
        RequestTimeoutTask task = new RequestTimeoutTask(manager, "s1", "z", 500);

        // Running the task twice still yields one failure event, and it removes s1 from the
        // sessions map.
        task.run();
        task.run();

        assertTrue(manager.sessions.isEmpty());
        assertEquals(1, received.size());
        // The payload echoes the session id and the zone, and it also carries m_type, the name of
        // the handler it was routed to.
        assertEquals("{\"id\":\"s1\",\"zone_id\":\"z\",\"type\":1,\"request_fail_reason\":26,"
                + "\"m_type\":\"AdSession.on_request_failure\",\"m_target\":1}", received.get(0).data.toString());
        assertTrue(log.contains("request timed out for zone z"));
        assertTrue(log.get(log.size() - 1).contains("AdView request time allowed: 500 ms. AdView with adSessionId(s1)"));
    }

    @Test
    public void secondTimeoutReportsNotFilledOnceAndTimesAnUnstartedRequest() {
        final List<AdColonyZone> zones = new ArrayList<>();
        Utils.AdRequest request = new Utils.AdRequest();
        request.timeout = 3000;
        // The deadline is set to now with a 3000 ms timeout. The logged execution time must be a
        // number of four or more digits beginning with 3.
        request.deadline = System.currentTimeMillis();
        AdViewRequestTimeoutTask task = new AdViewRequestTimeoutTask(new AdColonyAdViewListener() {
            @Override
            public void onRequestFilled(AdColonyAdView ad) {
            }

            @Override
            public void onRequestNotFilled(AdColonyZone zone) {
                zones.add(zone);
            }
        }, "z2", request);

        task.run();
        int entries = log.size();
        // The second run adds no log line. Idling the main looper lets any callback posted there
        // run before the not-filled calls are counted, and there is exactly one, for zone z2.
        task.run();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, zones.size());
        assertEquals("z2", zones.get(0).zoneName);
        assertEquals(entries, log.size());
        String line = log.get(entries - 1);
        assertTrue(line, line.matches("RequestNotFilled .* Timeout set to: 3000 ms\\. Execution took: 3\\d{3,} ms\\. .*"));

        // Once a start time is set, a new task run with a null listener adds no log line.
        request.adViewStartTime = 1;
        new AdViewRequestTimeoutTask(null, "z3", request).run();
        assertEquals(entries, log.size());
    }
}
