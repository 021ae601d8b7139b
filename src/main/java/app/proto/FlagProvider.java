package app.proto;

/** The flag source JsonUtils.get() reads: the one ConfigProvider and its memoised snapshot. */
public final class FlagProvider {
    public static final ConfigProvider INSTANCE = ConfigProvider.INSTANCE;

    private FlagProvider() {
    }
}
