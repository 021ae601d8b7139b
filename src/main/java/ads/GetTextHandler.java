/*
 * Serves text queries for one AdTextView by sending a TextView.on_get_text event in reply; events
 * the view does not accept get no reply at all.
 */
package ads;

import app.util.JsonUtils;

public class GetTextHandler implements EventHandler {
    public final AdTextView textView;

    public GetTextHandler(AdTextView textView) {
        this.textView = textView;
    }

    @Override
    public void handle(final AdEvent event) {
        if(textView.accepts(event)) {
            // Answers with the view's ids and its current text.
            AdJson reply = new AdJson();
            JsonUtils.putInteger(reply, "id", textView.id);
            JsonUtils.putInteger(reply, "container_id", textView.container.id);
            JsonUtils.putString(reply, "ad_session_id", textView.adSessionId);
            // Reads what the widget displays through getText(), not the stored text field.
            JsonUtils.putString(reply, "text", textView.getText().toString());
            new AdEvent("TextView.on_get_text", 1, reply).send();
        }
    }
}
