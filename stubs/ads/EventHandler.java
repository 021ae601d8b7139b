// Stand-in for the ad SDK's event handler type: code run for an event dispatched under a name.
package ads;

public interface EventHandler {
    void handle(AdEvent event);
}
