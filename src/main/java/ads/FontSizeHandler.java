/*
 * Sets an AdTextView's text size from the event's font_size, once the view accepts the event, and
 * stores the same value in fontSize.
 */
package ads;

import app.util.JsonUtils;

public class FontSizeHandler implements EventHandler {
    public final AdTextView textView;

    public FontSizeHandler(AdTextView textView) {
        this.textView = textView;
    }

    @Override
    public void handle(final AdEvent event) {
        if(textView.accepts(event)) {
            textView.setTextSize(textView.fontSize = JsonUtils.getInt(event.data, "font_size"));
        }
    }
}
