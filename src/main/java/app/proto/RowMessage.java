package app.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/** A protobuf-lite message with no fields of its own (a part of RowsMessage / SettingsMessage). */
public final class RowMessage extends GeneratedMessageLite<RowMessage, RowMessage.Builder> implements MessageLiteOrBuilder {

    private static final RowMessage DEFAULT_INSTANCE = new RowMessage();

    static {
        GeneratedMessageLite.registerDefaultInstance(RowMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0000", null);
            case NEW_MUTABLE_INSTANCE:
                return new RowMessage();
            case NEW_BUILDER:
                return new Builder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static RowMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<RowMessage, Builder> {
        Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
