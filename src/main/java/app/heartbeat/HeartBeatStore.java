/*
 * Keeps each key's last heartbeat time in a private SharedPreferences file and reports whether a
 * new time falls on another day than the stored one. Days are compared as formatted strings, not
 * as millisecond gaps.
 */
package app.heartbeat;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HeartBeatStore {
    public static HeartBeatStore instance;
    /**
     * Two times count as the same day when their day, month, year and zone text match. For
     * example, 23:00 and 01:00 the next morning differ in the dd field, so the second time is
     * recorded.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd/MM/yyyy z");
    public final SharedPreferences preferences;

    public HeartBeatStore(Context context) {
        this.preferences = context.getSharedPreferences("FirebaseAppHeartBeat", Context.MODE_PRIVATE);
        context.getSharedPreferences("FirebaseAppHeartBeatStorage", Context.MODE_PRIVATE);
    }

    // Saves the time and returns true, unless a heartbeat for the key was already saved on the same day.
    public synchronized boolean recordHeartBeat(String key, long timeMillis) {
        if (preferences.contains(key)) {
            if (!DATE_FORMAT.format(new Date(preferences.getLong(key, -1L))).equals(DATE_FORMAT.format(new Date(timeMillis)))) {
                preferences.edit().putLong(key, timeMillis).apply();
                return true;
            }
            return false;
        }
        preferences.edit().putLong(key, timeMillis).apply();
        return true;
    }
}
