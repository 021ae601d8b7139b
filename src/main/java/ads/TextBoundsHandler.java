/*
 * Moves and resizes one AdTextView from an accepted event. The new x, y, width and height are
 * stored on the view, then applied as fresh FrameLayout parameters, so each bounds event replaces
 * the whole previous layout rather than adjusting it.
 */
package ads;

import android.view.Gravity;
import android.widget.FrameLayout;

import app.util.JsonUtils;

public class TextBoundsHandler implements EventHandler {
    public final AdTextView textView;

    public TextBoundsHandler(AdTextView textView) {
        this.textView = textView;
    }

    @Override
    public void handle(final AdEvent event) {
        if(textView.accepts(event)) {
            textView.positionX = JsonUtils.getInt(event.data, "x");
            textView.positionY = JsonUtils.getInt(event.data, "y");
            textView.viewWidth = JsonUtils.getInt(event.data, "width");
            textView.viewHeight = JsonUtils.getInt(event.data, "height");
            // Placed as TextViewFactory places a new view: margins from the top left, gravity 0.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(textView.viewWidth, textView.viewHeight);
            // Right and bottom margins are 0, so only x and y offset the view from the parent's
            // top left.
            params.setMargins(textView.positionX, textView.positionY, 0, 0);
            params.gravity = Gravity.NO_GRAVITY;
            textView.setLayoutParams(params);
        }
    }
}
