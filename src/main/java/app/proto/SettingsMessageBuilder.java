/*
 * Builder for SettingsMessage; both constructors start from the shared default instance, and the
 * marker argument is ignored.
 */
package app.proto;

import com.google.protobuf.GeneratedMessageLite;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SettingsMessageBuilder extends GeneratedMessageLite.Builder<SettingsMessage, SettingsMessageBuilder> {
    public SettingsMessageBuilder() {
        super(SettingsMessage.getDefaultInstance());
    }

    public SettingsMessageBuilder(DefaultConstructorMarker unused) {
        super(SettingsMessage.getDefaultInstance());
    }
}
