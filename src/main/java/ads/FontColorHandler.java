/*
 * Applies a font color event to one AdTextView: an accepted event's font_color string is stored on
 * the view, then parsed by Utils.parseColor into its text color.
 */
package ads;

public class FontColorHandler implements EventHandler {
    public final AdTextView textView;

    public FontColorHandler(AdTextView textView) {
        this.textView = textView;
    }

    @Override
    public void handle(final AdEvent event) {
        if(textView.accepts(event)) {
            textView.fontColor = event.data.getString("font_color");
            textView.setTextColor(Utils.parseColor(textView.fontColor));
        }
    }
}
