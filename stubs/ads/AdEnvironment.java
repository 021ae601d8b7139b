// Stand-in for the ad SDK's global environment: one lazily made controller, and global handler
// registration by event name.
package ads;

public final class AdEnvironment {
    private static AdController controller;

    private AdEnvironment() {
    }

    public static synchronized AdController getController() {
        ensureInitialized();
        return controller;
    }

    public static synchronized void ensureInitialized() {
        if (controller == null) {
            controller = new AdController();
        }
    }

    public static void addHandler(String type, EventHandler handler) {
        getController().getModule().addHandler(type, handler);
    }
}
