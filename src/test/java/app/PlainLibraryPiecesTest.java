/*
 * JVM-only checks of a random provider backed by the calling thread's ThreadLocalRandom, and of
 * the handle method on a listener singleton.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.messaging.EmptyListener;
import com.google.firebase.events.Event;
import java.util.concurrent.ThreadLocalRandom;
import org.junit.Test;
import random.ThreadLocalRandomProvider;

public class PlainLibraryPiecesTest {

    @Test
    public void randomDrawsFromTheCallingThreadsRandom() {
        ThreadLocalRandomProvider random = new ThreadLocalRandomProvider();
        assertSame(ThreadLocalRandom.current(), random.getImpl());
        // nextInt(5, 8) excludes its upper bound, so all fifty draws must be 5, 6 or 7. Asking for
        // zero bits yields 0.
        for (int i = 0; i < 50; i++) {
            int value = random.nextInt(5, 8);
            assertTrue(value >= 5 && value < 8);
        }
        assertEquals(0, random.nextBits(0));
    }

    @Test
    public void emptyListenerThrowsOnAnyEvent() {
        // Both a real event and null end in NullPointerException.
        assertThrows(NullPointerException.class, () -> EmptyListener.INSTANCE.handle(new Event<>(String.class, "x")));
        assertThrows(NullPointerException.class, () -> EmptyListener.INSTANCE.handle(null));
    }
}
