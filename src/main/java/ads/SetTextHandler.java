/*
 * Replaces one AdTextView's text from an accepted event, keeping the new string in the view's text
 * field as well as on screen.
 */
package ads;

public class SetTextHandler implements EventHandler {
    public final AdTextView textView;

    public SetTextHandler(AdTextView textView) {
        this.textView = textView;
    }

    @Override
    public void handle(final AdEvent event) {
        if(textView.accepts(event)) {
            textView.text = event.data.getString("text");
            textView.setText(textView.text);
        }
    }
}
