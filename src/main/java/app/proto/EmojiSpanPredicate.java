package app.proto;

public final class EmojiSpanPredicate implements EmojiPredicate {
    public static final EmojiPredicate INSTANCE = new EmojiSpanPredicate();

    @Override
    public boolean isSupported(int codePoint) {
        return androidx.emoji2.text.m_2.f(codePoint) != 0;
    }
}
