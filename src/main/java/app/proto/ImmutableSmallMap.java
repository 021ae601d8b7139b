/*
 * Freezes a field map: the list value of every repeated field is wrapped in an unmodifiable view
 * before the base map is frozen.
 */
package app.proto;

import app.proto.EmptyMapSingletons;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class ImmutableSmallMap extends SmallSortedMap {
    public ImmutableSmallMap(int arraySize) {
        super(arraySize);
    }

    @Override
    public void makeImmutable() {
        // The wrapping runs only while isImmutable is false, so a second call does not wrap lists
        // again. Every key must be a FieldDescriptor, or the cast fails.
        if (!isImmutable) {
            for (int i = 0; i < getNumArrayEntries(); i++) {
                Map.Entry entry = entryAt(i);
                if (((FieldDescriptor) entry.getKey()).isRepeated()) {
                    entry.setValue(Collections.unmodifiableList((List) entry.getValue()));
                }
            }
            // Overflow entries get the same treatment. An empty overflow map is replaced by the
            // shared empty entry set.
            for (Map.Entry entry : this.overflowEntries.isEmpty() ?
                    EmptyMapSingletons.EMPTY_ENTRY_SET : this.overflowEntries.entrySet()) {
                if (((FieldDescriptor) entry.getKey()).isRepeated()) {
                    entry.setValue(Collections.unmodifiableList((List) entry.getValue()));
                }
            }
        }
        super.makeImmutable();
    }
}
