/*
 * Changes one AdTextView's typeface from the font_family index of an accepted event, choosing
 * among the default, serif, sans-serif and monospace faces.
 */
package ads;

import android.graphics.Typeface;

import app.util.JsonUtils;

public class TypefaceHandler implements EventHandler {
    public final AdTextView textView;

    public TypefaceHandler(AdTextView textView) {
        this.textView = textView;
    }

    @Override
    public void handle(final AdEvent event) {
        if(textView.accepts(event)) {
            // Values outside 0 to 3 leave the typeface unchanged, as in TextViewFactory.
            Typeface[] families = {Typeface.DEFAULT, Typeface.SERIF, Typeface.SANS_SERIF, Typeface.MONOSPACE};
            // The index is stored even when out of range, so with 7 fontFamily holds 7 while the
            // displayed face stays as it was.
            textView.fontFamily = JsonUtils.getInt(event.data, "font_family");
            if(textView.fontFamily >= 0 && textView.fontFamily < families.length) {
                textView.setTypeface(families[textView.fontFamily]);
            }
        }
    }
}
