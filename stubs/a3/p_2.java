/*
 * Walks the list by index and throws past its end.
 */
package a3;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/** Stand-in for the iterator of Play Billing's immutable list. */
public class p_2<E> implements Iterator<E> {
    private final List<E> list;
    private int next;

    public p_2(List<E> list) {
        this.list = list;
    }

    @Override
    public boolean hasNext() {
        return next < list.size();
    }

    @Override
    public E next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return list.get(next++);
    }
}
