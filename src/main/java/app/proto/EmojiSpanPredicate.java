package app.proto;

import com.google.protobuf.Internal.EnumVerifier;

public final class EmojiSpanPredicate implements EnumVerifier {
    public static final EnumVerifier INSTANCE = new EmojiSpanPredicate();

    /**
     * The wire numbers of the enum that this verifier checks. No file names that enum, so the
     * table is empty and no number is in range.
     */
    private static final int[] KNOWN = {};

    @Override
    public boolean isInRange(int number) {
        return ordinalOf(number) != 0;
    }

    /** The enum constant's ordinal + 1 for that wire number, or 0 when none has it. */
    private static int ordinalOf(int number) {
        for (int i = 0; i < KNOWN.length; i++) {
            if (KNOWN[i] == number) {
                return i + 1;
            }
        }
        return 0;
    }
}
