/*
 * Applies a background color event to one AdTextView: an accepted event's color string is kept on
 * the view, then parsed by Utils.parseColor for display.
 */
package ads;

public class BackgroundColorHandler implements EventHandler {
    public final AdTextView textView;

    public BackgroundColorHandler(AdTextView textView) {
        this.textView = textView;
    }

    @Override
    public void handle(final AdEvent event) {
        if(textView.accepts(event)) {
            textView.backgroundColor = event.data.getString("background_color");
            textView.setBackgroundColor(Utils.parseColor(textView.backgroundColor));
        }
    }
}
