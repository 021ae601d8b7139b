package app.proto;

import com.google.protobuf.Internal;

/** Tells the enum wire numbers that are known; protobuf-lite asks it as an EnumVerifier. */
public interface EmojiPredicate extends Internal.EnumVerifier {
    boolean isSupported(int codePoint);

    @Override
    default boolean isInRange(int number) {
        return isSupported(number);
    }
}
