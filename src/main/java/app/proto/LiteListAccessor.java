/*
 * Merges and freezes protobuf-lite ProtobufList fields by raw field offset through Unsafe. Unlike
 * the plain-list accessor it appends in place, copying the destination list first only when that
 * list can no longer be modified.
 */
package app.proto;

import static app.proto.UnsafeFields.UNSAFE;

import com.google.protobuf.Internal;

/** The accessor of Internal.ProtobufList fields (lite runtime). */
final class LiteListAccessor extends UnsafeAccessor {
    @Override
    @SuppressWarnings("unchecked")
    public <L> void mergeField(Object source, Object dest, long offset) {
        Internal.ProtobufList<L> from = (Internal.ProtobufList<L>) UNSAFE.getObject(source, offset);
        if (from.isEmpty()) {
            return;
        }
        Internal.ProtobufList<L> into = (Internal.ProtobufList<L>) UNSAFE.getObject(dest, offset);
        if (!into.isModifiable()) {
            // The copy is sized for both lists, e.g. 3 + 2 = 5, and is stored back into the field
            // before the append.
            into = into.mutableCopyWithCapacity(into.size() + from.size());
            UNSAFE.putObject(dest, offset, into);
        }
        into.addAll(from);
    }

    @Override
    public void makeImmutable(Object object, long offset) {
        ((Internal.ProtobufList<?>) UNSAFE.getObject(object, offset)).makeImmutable();
    }
}
