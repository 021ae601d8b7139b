// Stand-in for the ad SDK's message type: a named event with JSON data; send() dispatches it locally
// to the handlers registered under its name.
package ads;

import org.json.JSONException;

public class AdEvent {
    public final String type;
    public final AdJson data;

    /** An event as dispatched: its type travels in the data. */
    public AdEvent(AdJson data) {
        this.data = data;
        this.type = data.getString("m_type");
    }

    public AdEvent(String type, int target, AdJson data) {
        this.type = type;
        this.data = data;
        try {
            data.putString("m_type", type);
            data.putInt("m_target", target);
        } catch (JSONException e) {
            AdEnvironment.getController().getLogger().log(0, 0, "AdEvent: " + e, true);
        }
    }

    public void send() {
        AdEnvironment.getController().getModule().dispatch(type, data);
    }
}
