package app.proto;

import com.google.protobuf.Internal;

public final class EmojiSpanPredicate implements Internal.EnumVerifier {
    public static final Internal.EnumVerifier INSTANCE = new EmojiSpanPredicate();

    @Override
    public boolean isInRange(int codePoint) {
        return EnumNumbers.forNumber(codePoint) != 0;
    }
}
