package app.proto;

import internal.ConstructorMarker;

public final class SettingsMessageBuilder extends AbstractBuilder<SettingsMessage, SettingsMessageBuilder> {
    public SettingsMessageBuilder() {
        super(SettingsMessage.getDefaultInstance());
    }

    public SettingsMessageBuilder(ConstructorMarker unused) {
        super(SettingsMessage.getDefaultInstance());
    }
}
