// Stand-in for the ad SDK's label view: initialize() applies its creation event (bounds, text, size,
// colours) and adds it to the container.
package ads;

import android.view.Gravity;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.json.JSONObject;

public class AdLabelView extends TextView {
    public final AdEvent event;
    public final int id;
    public final AdContainer container;

    public AdLabelView(Context context, AdEvent event, int id, AdContainer container) {
        this(context, 0, event, id, container);
    }

    public AdLabelView(Context context, int defStyleRes, AdEvent event, int id, AdContainer container) {
        super(context, null, 0, defStyleRes);
        this.event = event;
        this.id = id;
        this.container = container;
    }

    public void initialize() {
        JSONObject data = event.data.json;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(data.optInt("width"), data.optInt("height"));
        params.setMargins(data.optInt("x"), data.optInt("y"), 0, 0);
        params.gravity = Gravity.NO_GRAVITY;
        setText(data.optString("text"));
        setTextSize(data.optInt("font_size"));
        if (!data.optString("background_color").equals("")) {
            setBackgroundColor(Utils.parseColor(data.optString("background_color")));
        }
        if (!data.optString("font_color").equals("")) {
            setTextColor(Utils.parseColor(data.optString("font_color")));
        }
        container.addView(this, params);
    }
}
