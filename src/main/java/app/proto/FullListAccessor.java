/*
 * Merges and freezes java.util.List fields of messages by raw field offset through Unsafe.
 * mergeField builds a new ArrayList holding the destination's entries followed by the source's, so
 * neither original list is changed, and makeImmutable wraps the field's list in an unmodifiable
 * view.
 */
package app.proto;

import static app.proto.UnsafeFields.UNSAFE;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The accessor of plain java.util.List fields (full runtime). */
final class FullListAccessor extends UnsafeAccessor {
    @Override
    @SuppressWarnings("unchecked")
    public <L> void mergeField(Object source, Object dest, long offset) {
        List<L> from = (List<L>) UNSAFE.getObject(source, offset);
        // An empty source leaves the destination field, even its list object, untouched; otherwise
        // both fields must hold non-null lists.
        if (from.isEmpty()) {
            return;
        }
        List<L> into = (List<L>) UNSAFE.getObject(dest, offset);
        List<L> merged = new ArrayList<>(into.size() + from.size());
        merged.addAll(into);
        merged.addAll(from);
        UNSAFE.putObject(dest, offset, merged);
    }

    @Override
    public void makeImmutable(Object object, long offset) {
        List<?> list = (List<?>) UNSAFE.getObject(object, offset);
        UNSAFE.putObject(object, offset, Collections.unmodifiableList(list));
    }
}
