/*
 * Checks a lazy sequence that starts from a seed supplier and builds each next element from the
 * previous one with a function, ending when either returns null.
 */
package app.sequences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.Test;

public class GeneratorSequenceTest {

    @Test
    public void seedThenNextUntilNull() {
        // Doubling from 1 gives 1, 2, 4, 8, because the function returns null once n is no longer
        // below 8. A null seed yields an empty sequence.
        GeneratorSequence<Integer> sequence = new GeneratorSequence<>(() -> 1, n -> n < 8 ? n * 2 : null);
        List<Integer> values = new ArrayList<>();
        Iterator<Integer> iterator = sequence.iterator();
        while (iterator.hasNext()) {
            values.add(iterator.next());
        }
        assertEquals(List.of(1, 2, 4, 8), values);
        assertFalse(new GeneratorSequence<Integer>(() -> null, n -> n).iterator().hasNext());
    }

    @Test(expected = NoSuchElementException.class)
    public void nextPastTheEndFails() {
        // The function returns null after a, so the second next has no element and throws.
        Iterator<String> iterator = new GeneratorSequence<String>(() -> "a", s -> null).iterator();
        iterator.next();
        iterator.next();
    }
}
