package androidx.emoji2.text;

import finder.DeviceClient;

/**
 * The app's own periodic task of the finder, under the name the app's code uses (not an Emoji2
 * class): with type 3, the one the finder passes, each run asks the band's connection client
 * for a fresh signal-strength reading.
 */
public final class l_2 implements Runnable {
    public final Object client;
    public final int type;

    public l_2(Object client, int type) {
        this.client = client;
        this.type = type;
    }

    @Override
    public void run() {
        ((DeviceClient) client).refresh();
    }
}
