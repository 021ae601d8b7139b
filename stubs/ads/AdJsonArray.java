// Stand-in for the ad SDK's JSON array wrapper (not served anywhere): wraps org.json.JSONArray.
package ads;

import org.json.JSONArray;

public class AdJsonArray {
    public final JSONArray values;

    /**
     * The form with the array argument left to its default (a new empty array); the mask names the
     * defaulted arguments.
     */
    public AdJsonArray(int defaultsMask) {
        this(new JSONArray());
    }

    public AdJsonArray(JSONArray values) {
        this.values = values;
    }

    /** The value at the index as text, or "" when there is none. */
    public String getString(int index) {
        synchronized (values) {
            return values.optString(index);
        }
    }
}
