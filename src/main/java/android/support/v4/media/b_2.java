package android.support.v4.media;

/**
 * The app's shared message-building helper under the R8 name its callers use (AppComponent,
 * DeviceState): a StringBuilder that starts with the given text.
 */
public final class b_2 {
    private b_2() {
    }

    public static StringBuilder a(String start) {
        return new StringBuilder(start);
    }
}
