package ads;

/** Zone data; reports that the zone API is unavailable. */
public class AdZone {
    public String zoneName;
    public int state;
    public boolean enabled;

    public final void reportUnavailable() {
        // Only logs that the zone API is unavailable while disabled; no state changes.
        AdReporter.log(0, 0, Strings.format("The AdColonyZone API is not available while AdColony is disabled."), false);
    }

    public AdZone(String zoneId) {
        this.zoneName = zoneId;
    }
}
