package app.proto;

/**
 * The wire numbers of the enum that EmojiSpanPredicate verifies. No file names that enum, so the
 * table is empty and no number is in range.
 */
public final class EnumNumbers {
    public static final int[] KNOWN = {};

    private EnumNumbers() {
    }

    /** The enum constant's ordinal + 1 for that wire number, or 0 when none has it. */
    public static int forNumber(int number) {
        for (int i = 0; i < KNOWN.length; i++) {
            if (KNOWN[i] == number) {
                return i + 1;
            }
        }
        return 0;
    }
}
