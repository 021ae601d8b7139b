/*
 * Applies an event's font_style code to an AdTextView, keeping the current typeface family and
 * changing only its style.
 */
package ads;

import android.graphics.Typeface;

import app.util.JsonUtils;

public class FontStyleHandler implements EventHandler {
    public final AdTextView textView;

    public FontStyleHandler(AdTextView textView) {
        this.textView = textView;
    }

    @Override
    public void handle(final AdEvent event) {
        if(textView.accepts(event)) {
            // fontStyle is stored even when the code is outside 0 to 3; in that case the typeface
            // is left untouched.
            textView.fontStyle = JsonUtils.getInt(event.data, "font_style");
            // Codes map 0 to normal, 1 to bold, 2 to italic and 3 to bold italic, the same mapping
            // TextViewFactory uses when it creates the view.
            switch(textView.fontStyle) {
                default: return;
                case 0:
                    textView.setTypeface(textView.getTypeface(), Typeface.NORMAL);
                    return;
                case 1:
                    textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
                    return;
                case 2:
                    textView.setTypeface(textView.getTypeface(), Typeface.ITALIC);
                    return;
                case 3:
                    textView.setTypeface(textView.getTypeface(), Typeface.BOLD_ITALIC);
                    return;
            }
        }
    }
}
