/*
 * Keeps entries in key order across two stores: entryList, a sorted list searched by binary
 * search, holds at most arraySize of the smallest keys, and overflowEntries holds the rest. put
 * preserves that split by pushing the list's largest entry into the overflow when a smaller key
 * arrives at a full list. get, size and entrySet read both parts, the list part first.
 */
package app.proto;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * A sorted map that keeps its first arraySize keys in a sorted list and the rest in an overflow
 * map, as protobuf-lite's own (package-private) one does. makeImmutable() stops all later writes.
 */
public class SmallSortedMap<K extends Comparable<K>, V> extends AbstractMap<K, V> {
    /**
     * The maximum number of entries in the list part; at 0 every entry goes straight to the
     * overflow.
     */
    private final int arraySize;
    private final List<Entry> entryList = new ArrayList<>();
    /**
     * Starts as the shared empty map and becomes a TreeMap on the first overflow, which keeps its
     * keys sorted.
     */
    protected Map<K, V> overflowEntries = Collections.emptyMap();
    protected boolean isImmutable;

    protected SmallSortedMap(int arraySize) {
        this.arraySize = arraySize;
    }

    public int getNumArrayEntries() {
        return entryList.size();
    }

    /** An entry of the sorted list part (index below getNumArrayEntries()). */
    public Map.Entry<K, V> entryAt(int index) {
        return entryList.get(index);
    }

    public void makeImmutable() {
        if (!isImmutable) {
            // An empty overflow keeps the shared empty map, otherwise it gets a read-only view;
            // together with checkMutable in put and Entry.setValue this blocks writes to both
            // parts.
            overflowEntries = overflowEntries.isEmpty()
                    ? Collections.<K, V>emptyMap()
                    : Collections.unmodifiableMap(overflowEntries);
            isImmutable = true;
        }
    }

    @Override
    public int size() {
        return entryList.size() + overflowEntries.size();
    }

    @Override
    @SuppressWarnings("unchecked")
    public V get(Object key) {
        int index = indexOf((K) key);
        // A miss in the list falls back to the overflow map. A null key throws
        // NullPointerException once the list holds any entry.
        return index >= 0 ? entryList.get(index).getValue() : overflowEntries.get(key);
    }

    @Override
    public V put(K key, V value) {
        checkMutable();
        int index = indexOf(key);
        if (index >= 0) {
            return entryList.get(index).setValue(value);
        }
        // indexOf encodes a miss as -(insertion point + 1), so -3 means the key belongs at index
        // 2.
        int insertAt = -(index + 1);
        // An insertion point at arraySize means the list is full and the key is larger than every
        // list key, so it goes straight to the overflow.
        if (insertAt >= arraySize) {
            return overflow().put(key, value);
        }
        // A full list makes room by moving its largest entry to the overflow; with arraySize 2 and
        // keys 1 and 3, putting 2 moves 3 out and leaves 1, 2.
        if (entryList.size() == arraySize) {
            Entry last = entryList.remove(arraySize - 1);
            overflow().put(last.getKey(), last.getValue());
        }
        entryList.add(insertAt, new Entry(key, value));
        return null;
    }

    /** A read-only snapshot: the list part, then the overflow part, both in key order. */
    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        // List entries come before overflow ones, which is key order because every list key is
        // below every overflow key.
        Set<Map.Entry<K, V>> entries = new LinkedHashSet<>(entryList);
        entries.addAll(overflowEntries.entrySet());
        return Collections.unmodifiableSet(entries);
    }

    private int indexOf(K key) {
        int low = 0;
        int high = entryList.size() - 1;
        while (low <= high) {
            // The unsigned shift halves the sum without a negative result even if low + high
            // overflows int.
            int middle = (low + high) >>> 1;
            int compared = key.compareTo(entryList.get(middle).getKey());
            if (compared == 0) {
                return middle;
            }
            if (compared < 0) {
                high = middle - 1;
            } else {
                low = middle + 1;
            }
        }
        // On a miss low is the insertion point; adding 1 before negating keeps even position 0
        // negative, as -1.
        return -(low + 1);
    }

    private Map<K, V> overflow() {
        // The first overflow swaps the shared empty map for a TreeMap; no other map can be in
        // place then, since the read-only view appears only after makeImmutable, when put already
        // throws.
        if (!(overflowEntries instanceof TreeMap)) {
            overflowEntries = new TreeMap<>();
        }
        return overflowEntries;
    }

    private void checkMutable() {
        if (isImmutable) {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * List entries route setValue through checkMutable, so values reached through entryAt cannot
     * change after makeImmutable.
     */
    private final class Entry extends AbstractMap.SimpleEntry<K, V> {
        Entry(K key, V value) {
            super(key, value);
        }

        @Override
        public V setValue(V value) {
            checkMutable();
            return super.setValue(value);
        }
    }
}
