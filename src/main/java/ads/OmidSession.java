package ads;

public interface OmidSession {
    int getModuleId();
    int getAdcModuleId();

    void setListener(OmidEventListener live);

    void start();

    void stop();

    boolean isActive();
}
