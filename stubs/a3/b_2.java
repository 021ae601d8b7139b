/*
 * Always empty: size is 0 and get throws for every index.
 */
package a3;

import java.util.AbstractList;
import java.util.Iterator;

/** Stand-in for Play Billing's immutable list; q is the empty one, the only one GooglePlayProductRepository.kt uses. */
public class b_2<E> extends AbstractList<E> {
    @SuppressWarnings("rawtypes")
    public static final b_2 q = new b_2<>();

    @Override
    public E get(int index) {
        throw new IndexOutOfBoundsException("Index: " + index + ", Size: 0");
    }

    @Override
    public int size() {
        return 0;
    }

    @Override
    public Iterator<E> iterator() {
        return new p_2<>(this);
    }
}
