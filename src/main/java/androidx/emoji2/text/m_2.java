package androidx.emoji2.text;

/**
 * Two of the app's own helpers under the R8-merged name their callers use: f gives the enum
 * number lookup that EmojiSpanPredicate verifies with, n the sentinel JsonUtils.firstMatching
 * tells "no match yet" by.
 */
public final class m_2 {
    /** Marks a value not yet found, so that null can be a real value. */
    public static final Object n = new Object();

    /**
     * The wire numbers of the enum that EmojiSpanPredicate verifies. No file names that enum, so the
     * table is empty and no number is in range.
     */
    public static final int[] KNOWN = {};

    private m_2() {
    }

    /** The enum constant's ordinal + 1 for that wire number, or 0 when none has it. */
    public static int f(int number) {
        for (int i = 0; i < KNOWN.length; i++) {
            if (KNOWN[i] == number) {
                return i + 1;
            }
        }
        return 0;
    }
}
