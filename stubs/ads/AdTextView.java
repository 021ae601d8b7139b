// Stand-in for the ad SDK's editable text view: its creation event, container and the values that
// TextViewFactory and the TextView.* handlers set; it accepts events sent to its id in its container.
package ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.EditText;

public class AdTextView extends EditText {
    public final AdEvent event;
    public final int id;
    public final AdContainer container;
    public String adSessionId;
    public String backgroundColor;
    public String fontColor;
    public String text;
    public int positionX;
    public int positionY;
    public int viewWidth;
    public int viewHeight;
    public int fontFamily;
    public int fontStyle;
    public int fontSize;
    public int alignX;
    public int alignY;

    public AdTextView(Context context, AdEvent event, int id, AdContainer container) {
        super(context);
        this.event = event;
        this.id = id;
        this.container = container;
    }

    public boolean accepts(AdEvent event) {
        return event.data.json.optInt("id") == id && container.accepts(event);
    }

    /** 0, 1, 2: left/top, centre, right/bottom; other values: left or top. */
    public int gravityFor(boolean horizontal, int align) {
        switch (align) {
            case 1:
                return horizontal ? Gravity.CENTER_HORIZONTAL : Gravity.CENTER_VERTICAL;
            case 2:
                return horizontal ? Gravity.RIGHT : Gravity.BOTTOM;
            default:
                return horizontal ? Gravity.LEFT : Gravity.TOP;
        }
    }
}
