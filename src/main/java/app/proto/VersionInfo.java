package app.proto;

/** The version flags that LazyVersionProvider hands out (no member is read). */
public interface VersionInfo {
}
