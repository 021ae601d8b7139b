/*
 * Handles a destroy event by removing the id from viewMap, editableFlags and the matching typed
 * view map, then removing the text view from the container. When either lookup comes back empty,
 * the event type and id are reported as missing instead.
 */
package ads;

import android.view.View;
import android.widget.TextView;

import app.util.JsonUtils;

/* Removes a text view from the container. */
public class ViewDestroyHandler
        implements EventHandler {

    public final AdContainer container;

    public ViewDestroyHandler(AdContainer container) {
        this.container = container;
    }

    @Override
    public void handle(final AdEvent event) {
        if(container.accepts(event)) {
            int id = JsonUtils.getInt(event.data, "id");
            View view = container.viewMap.remove(Integer.valueOf(id));
            Boolean editable = container.editableFlags.remove(Integer.valueOf(id));
            // The stored flag picks the map: TRUE means editTextViews and FALSE means textViews.
            // With no flag, no map is searched and textView stays null.
            TextView textView = editable == null ? null
                    : (editable.booleanValue() ? container.editTextViews : container.textViews)
                            .remove(Integer.valueOf(id));
            // The id must have been in both viewMap and the typed map. Entries found in only one
            // of them have already been removed by this point, even when the missing report
            // follows.
            if(view != null && textView != null) {
                container.removeView(textView);
            } else {
                AdEnvironment.getController().getMessageReporter().reportMissing(event.type, "" + id);
            }
        }
    }
}
