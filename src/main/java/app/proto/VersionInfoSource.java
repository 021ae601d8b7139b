package app.proto;

/** The one VersionInfo that LazyVersionProvider memoises. */
public final class VersionInfoSource implements VersionInfo {
}
