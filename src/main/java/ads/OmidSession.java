/*
 * Contract for a session with module ids, a listener, start/stop and activity state.
 */
package ads;

public interface OmidSession {
    int getModuleId();
    int getAdcModuleId();

    void setListener(OmidEventListener listener);

    void start();

    void stop();

    boolean isActive();
}
