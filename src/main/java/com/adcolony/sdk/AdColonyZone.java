/*
 * Carries a zone's name, state and enabled flag; the constructor sets only the name from the zone
 * id, leaving state 0 and enabled false.
 */
package com.adcolony.sdk;

/** Zone data; reports that the zone API is unavailable. */
public class AdColonyZone {
    public String zoneName;
    public int state;
    public boolean enabled;

    public final void reportUnavailable() {
        // Only logs that the zone API is unavailable while disabled; no state changes.
        ads.AdReporter.log(0, 0, ads.Strings.format("The AdColonyZone API is not available while AdColony is disabled."), false);
    }

    public AdColonyZone(String zoneId) {
        this.zoneName = zoneId;
    }
}
