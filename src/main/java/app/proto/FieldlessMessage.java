package app.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/** The base of the protobuf-lite messages with no fields of their own (the parts of RowsMessage and SettingsMessage). */
public abstract class FieldlessMessage<M extends FieldlessMessage<M>>
        extends GeneratedMessageLite<M, FieldlessMessage.Builder<M>> implements MessageLiteOrBuilder {

    /** The registered default instance of the concrete message. */
    protected abstract M defaultInstance();

    protected abstract M newInstance();

    @Override
    protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(defaultInstance(), "\u0001\u0000", null);
            case NEW_MUTABLE_INSTANCE:
                return newInstance();
            case NEW_BUILDER:
                return new Builder<>(defaultInstance());
            case GET_DEFAULT_INSTANCE:
                return defaultInstance();
            default:
                return null;
        }
    }

    public static final class Builder<M extends FieldlessMessage<M>> extends GeneratedMessageLite.Builder<M, Builder<M>> {
        Builder(M defaultInstance) {
            super(defaultInstance);
        }
    }
}
