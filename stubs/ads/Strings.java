// Stand-in for the ad SDK's log text helper.
package ads;

public final class Strings {
    private Strings() {
    }

    public static String format(String message) {
        return message;
    }
}
