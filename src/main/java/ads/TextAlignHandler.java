/*
 * Realigns one AdTextView from an accepted event: the stored horizontal and vertical values are
 * each turned into gravity flags by gravityFor, and the two results are ORed into the view's
 * gravity.
 */
package ads;

import app.util.JsonUtils;

public class TextAlignHandler implements EventHandler {
    public final AdTextView textView;

    public TextAlignHandler(AdTextView textView) {
        this.textView = textView;
    }

    @Override
    public void handle(final AdEvent event) {
        if(textView.accepts(event)) {
            // The keys are those of the creation event that TextViewFactory reads.
            textView.alignX = JsonUtils.getInt(event.data, "align_x");
            textView.alignY = JsonUtils.getInt(event.data, "align_y");
            textView.setGravity(textView.gravityFor(true, textView.alignX) | textView.gravityFor(false, textView.alignY));
        }
    }
}
