package app.proto;

/** The device flags that DeviceInfoProvider hands out (no member is read). */
public interface DeviceInfo {
}
