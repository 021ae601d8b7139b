/*
 * Exercises protobuf-lite support pieces: memoising providers, an optional holding a present
 * value, and a small map that freezes itself and the repeated lists it holds. It also covers a
 * message with has/get/set accessors, two field accessors that merge and freeze list fields
 * through raw memory offsets, and schema and predicate constants. The accessor test gets field
 * offsets from sun.misc.Unsafe and writes through them directly, so a message can hold a writable
 * list before it is merged.
 */
package app.proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.Internal;
import com.google.protobuf.WireFormat;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class ProtoPiecesTest {

    @Test
    public void providersMemoiseOneInstance() {
        // Repeated get calls return the identical object, and the config provider reports ready.
        assertSame(ConfigProvider.INSTANCE.get(), ConfigProvider.INSTANCE.get());
        assertSame(DeviceInfoProvider.INSTANCE.get(), DeviceInfoProvider.INSTANCE.get());
        assertSame(LazyVersionProvider.INSTANCE.get(), LazyVersionProvider.INSTANCE.get());
        assertTrue(ConfigProvider.isReady());
    }

    @Test
    public void presentComparesByValue() {
        assertEquals(new Present<>("x"), new Present<>("x"));
        // The hash is a fixed constant plus the hashCode of the value.
        assertEquals(0x598df91c + "x".hashCode(), new Present<>("x").hashCode());
        assertEquals("Optional.of(x)", new Present<>("x").toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void immutableSmallMapFreezesRepeatedListsAlsoInOverflow() {
        Fd one = new Fd(1, false);
        Fd inList = new Fd(2, true);
        Fd inOverflow = new Fd(3, true);
        // With room for two entries, the third put lands past that capacity, so freezing must
        // reach the list stored there too.
        ImmutableSmallMap map = new ImmutableSmallMap(2);
        map.put(inList, new ArrayList<>(List.of("a")));
        map.put(one, "x");
        map.put(inOverflow, new ArrayList<>(List.of("b")));
        // After makeImmutable, lists stored under repeated fields reject add, and the map rejects
        // any further put. Plain values still read back as stored.
        map.makeImmutable();
        assertThrows(UnsupportedOperationException.class, () -> ((List<Object>) map.get(inList)).add("c"));
        assertThrows(UnsupportedOperationException.class, () -> ((List<Object>) map.get(inOverflow)).add("c"));
        assertThrows(UnsupportedOperationException.class, () -> map.put(new Fd(4, false), "y"));
        assertEquals("x", map.get(one));
    }

    @Test
    public void settingsMessageSetsHasAndGets() {
        SettingsMessage empty = SettingsMessage.getDefaultInstance();
        // The default instance reports no field as set, yet getPrimary returns the Payload default
        // instance.
        assertFalse(empty.hasMode() || empty.hasEnabled() || empty.hasSecondary());
        assertSame(Payload.getDefaultInstance(), empty.getPrimary());
        assertTrue(SettingsMessage.newBuilder() instanceof SettingsMessageBuilder);

        // NEW_MUTABLE_INSTANCE builds a fresh message that the static setters can write to, and
        // each setter also turns on that field's has flag.
        SettingsMessage message = (SettingsMessage) empty.dynamicMethod(MethodToInvoke.NEW_MUTABLE_INSTANCE, null, null);
        SettingsMessage.setMode(message, 3);
        SettingsMessage.setEnabled(message, true);
        SettingsMessage.setSecondary(message, Payload.getDefaultInstance());
        assertTrue(message.hasMode() && message.hasEnabled() && message.hasSecondary());
        assertEquals(3, message.getMode());
        assertTrue(message.getEnabled());
    }

    @Test
    public void bothAccessorsMergeAndFreezeLists() throws Exception {
        sun.misc.Unsafe unsafe = unsafe();
        long itemsOffset = unsafe.objectFieldOffset(Holder.class.getDeclaredField("items"));
        Holder source = new Holder(List.of("b"));
        Holder dest = new Holder(new ArrayList<>(List.of("a")));
        // mergeField appends the source list to the destination's list, and makeImmutable then
        // leaves a list that rejects add.
        UnsafeAccessor.INSTANCE.mergeField(source, dest, itemsOffset);
        UnsafeAccessor.INSTANCE.makeImmutable(dest, itemsOffset);
        assertEquals(List.of("a", "b"), dest.items);
        assertThrows(UnsupportedOperationException.class, () -> dest.items.add("c"));
        // Merging into the frozen list does not throw and gives a, b, b, so a new list takes the
        // place of the frozen one.
        UnsafeAccessor.INSTANCE.mergeField(source, dest, itemsOffset);
        assertEquals(List.of("a", "b", "b"), dest.items);

        RowsMessage empty = RowsMessage.getDefaultInstance();
        assertTrue(empty.getRowsList().isEmpty());
        assertSame(MetadataInfo.getDefaultInstance(), empty.getMetadata());
        long rowsOffset = unsafe.objectFieldOffset(RowsMessage.class.getDeclaredField("rows"));
        RowsMessage two = (RowsMessage) empty.dynamicMethod(MethodToInvoke.NEW_MUTABLE_INSTANCE, null, null);
        RowsMessage other = (RowsMessage) empty.dynamicMethod(MethodToInvoke.NEW_MUTABLE_INSTANCE, null, null);
        // A writable ProtobufList copied from the empty default gets two rows. It is written by
        // offset straight into other's rows field.
        Internal.ProtobufList<RowMessage> rows = ((Internal.ProtobufList<RowMessage>) empty.getRowsList()).mutableCopyWithCapacity(2);
        rows.add(RowMessage.getDefaultInstance());
        rows.add(RowMessage.getDefaultInstance());
        unsafe.putObject(other, rowsOffset, rows);
        // INSTANCE_ALT merges both rows into two's empty list. Freezing afterwards makes
        // getRowsList reject add.
        UnsafeAccessor.INSTANCE_ALT.mergeField(other, two, rowsOffset);
        assertEquals(2, two.getRowsList().size());
        UnsafeAccessor.INSTANCE_ALT.makeImmutable(two, rowsOffset);
        assertThrows(UnsupportedOperationException.class, () -> two.getRowsList().add(RowMessage.getDefaultInstance()));
    }

    @Test
    public void schemasAndEnumVerifier() {
        // The lite schema is present, the full schema is null, and the predicate rejects 1.
        assertTrue(ExtensionSchemas.LITE_SCHEMA instanceof LiteSchema);
        assertNull(ExtensionSchemas.FULL_SCHEMA);
        assertFalse(EmojiSpanPredicate.INSTANCE.isInRange(1));
    }

    /**
     * The static theUnsafe field is read by reflection, because Unsafe.getUnsafe refuses callers
     * outside the boot class path.
     */
    private static sun.misc.Unsafe unsafe() throws Exception {
        Field field = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        field.setAccessible(true);
        return (sun.misc.Unsafe) field.get(null);
    }

    /**
     * Holder whose items field the accessors read and replace by memory offset.
     */
    static final class Holder {
        List<String> items;
        Holder(List<String> items) { this.items = items; }
    }

    /**
     * Minimal field descriptor: the number orders entries through compareTo, and the repeated flag
     * decides which values the map freezes as lists. getLiteType returns null.
     */
    static final class Fd implements FieldDescriptor<Fd> {
        final int number;
        final boolean repeated;

        Fd(int number, boolean repeated) { this.number = number; this.repeated = repeated; }

        @Override public int getNumber() { return number; }
        @Override public WireFormat.FieldType getLiteType() { return null; }
        @Override public boolean isRepeated() { return repeated; }
        @Override public int compareTo(Fd other) { return Integer.compare(number, other.number); }
    }
}
