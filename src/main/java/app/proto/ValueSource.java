package app.proto;

/** The one VersionInfo that LazyVersionProvider memoises. */
public final class ValueSource implements VersionInfo {
}
