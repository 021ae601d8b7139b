/*
 * Protobuf-lite message with an int mode, two Payload fields (primary and secondary) and an
 * enabled flag. Each static setter writes a field and sets that field's bit in bitField0, and the
 * has-methods read those bits, so presence is tracked apart from the value. dynamicMethod serves
 * the runtime's schema, builder, instance and default requests.
 */
package app.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class SettingsMessage extends GeneratedMessageLite<SettingsMessage, SettingsMessageBuilder> implements MessageLiteOrBuilder {

    private int mode;

    private Payload primary;

    private Payload secondary;

    private boolean enabled;

    /**
     * Presence bits are 1 for mode, 2 for primary, 4 for secondary and 8 for enabled. For example,
     * setMode(msg, 0) sets bit 1, so hasMode is true even though getMode still returns 0.
     */
    private int bitField0;

    private static final SettingsMessage DEFAULT_INSTANCE = new SettingsMessage();

    static {
        GeneratedMessageLite.registerDefaultInstance(SettingsMessage.class, DEFAULT_INSTANCE);
    }

    // Dispatches the generated-message operations.
    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[]{
                        "",
                        "",
                        "",
                        "",
                        ""
                };
                String info = "";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);

            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;

            case NEW_BUILDER:
                return new SettingsMessageBuilder(null);

            case NEW_MUTABLE_INSTANCE:
                return new SettingsMessage();

            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
        }
        return null;
    }

    /**
     * Setters change the given message in place. Passing DEFAULT_INSTANCE would change the default
     * that every getDefaultInstance caller sees.
     */
    public static void setEnabled(SettingsMessage msg, boolean value) {
        msg.bitField0 |= 8;
        msg.enabled = value;
    }

    public static void setMode(SettingsMessage msg, int value) {
        msg.bitField0 |= 1;
        msg.mode = value;
    }

    public static void setPrimary(SettingsMessage msg, Payload value) {
        // There is no null check: setPrimary(msg, null) still sets bit 2, and getPrimary then
        // returns the Payload default.
        msg.primary = value;
        msg.bitField0 |= 2;
    }

    public static void setSecondary(SettingsMessage msg, Payload value) {
        msg.secondary = value;
        msg.bitField0 |= 4;
    }

    public static SettingsMessageBuilder newBuilder() {
        // createBuilder goes through dynamicMethod's NEW_BUILDER case.
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static SettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public boolean hasSecondary() {
        return (bitField0 & 4) != 0;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public boolean hasMode() {
        return (bitField0 & 1) != 0;
    }

    public boolean hasEnabled() {
        return (bitField0 & 8) != 0;
    }

    public int getMode() {
        return mode;
    }

    public Payload getPrimary() {
        // An unset primary reads as Payload's default instance; there is no has-method for this
        // field.
        return primary == null ? Payload.getDefaultInstance() : primary;
    }

    public Payload getSecondary() {
        return secondary == null ? Payload.getDefaultInstance() : secondary;
    }
}
