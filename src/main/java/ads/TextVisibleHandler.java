/*
 * Shows or hides one AdTextView from the visible flag of an accepted event; a hidden view keeps
 * its space in the layout, because it is never set to GONE.
 */
package ads;

import android.view.View;

import app.util.JsonUtils;

public class TextVisibleHandler implements EventHandler {
    public final AdTextView textView;

    public TextVisibleHandler(AdTextView textView) {
        this.textView = textView;
    }

    @Override
    public void handle(final AdEvent event) {
        if(textView.accepts(event)) {
            // False gives INVISIBLE, as VisibilityHandler does for images.
            textView.setVisibility(JsonUtils.getBoolean(event.data, "visible") ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
