// Stand-in for the ad SDK's JSON object wrapper (not served anywhere): wraps org.json.JSONObject.
package ads;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;


public class AdJson {
    public final JSONObject json;

    public AdJson() {
        json = new JSONObject();
    }

    public AdJson(String text) throws JSONException {
        json = new JSONObject(text);
    }

    public Object opt(String key) {
        synchronized (json) {
            return json.opt(key);
        }
    }

    /** The value as text, or "" when the key is absent. */
    public String getString(String key) {
        synchronized (json) {
            return json.optString(key);
        }
    }

    public void putInt(String key, int value) throws JSONException {
        synchronized (json) {
            json.put(key, value);
        }
    }

    public void putString(String key, String value) throws JSONException {
        synchronized (json) {
            json.put(key, value);
        }
    }

    public void putArray(String key, AdJsonArray value) throws JSONException {
        synchronized (json) {
            json.put(key, value == null ? null : value.values);
        }
    }

    public Iterator<String> keys() {
        synchronized (json) {
            return json.keys();
        }
    }

    @Override
    public String toString() {
        synchronized (json) {
            return json.toString();
        }
    }
}
