package app.proto;

/** The one DeviceInfo that DeviceInfoProvider memoises. */
public final class DeviceInfoSource implements DeviceInfo {
}
