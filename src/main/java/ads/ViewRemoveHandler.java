/*
 * Takes an id from the event and, inside a runnable posted to the UI thread, removes it from the
 * container's viewMap and embeddedViews. A module view is also unregistered from the controller's
 * module, and the embedded view is then detached. An id missing from either map is reported as
 * missing.
 */
package ads;

import android.view.View;

import app.util.JsonUtils;

/* Removes an embedded view from the container on the UI thread. */
public class ViewRemoveHandler
        implements EventHandler {

    public final AdContainer container;

    public ViewRemoveHandler(AdContainer container) {
        this.container = container;
    }

    @Override
    public void handle(final AdEvent event) {
        if(container.accepts(event)) {
            Utils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int id = JsonUtils.getInt(event.data, "id");
                    AdController controller = AdEnvironment.getController();
                    // Both maps are cleared before the check, so an id present in only one of them
                    // is still removed from it.
                    View view = container.viewMap.remove(Integer.valueOf(id));
                    EmbeddedView embeddedView = container.embeddedViews.remove(Integer.valueOf(id));
                    if(embeddedView != null && view != null) {
                        // A ModuleView is unregistered from the controller's module using its
                        // getAdcModuleId value before the view is detached.
                        if(embeddedView instanceof ModuleView) {
                            AdModule module = controller.getModule();
                            ModuleView moduleView = (ModuleView) embeddedView;
                            module.unregisterModule(moduleView.getAdcModuleId());
                        }
                        container.removeView(embeddedView);
                    } else {
                        // The report receives the event type and the id converted to a string.
                        controller.getMessageReporter().reportMissing(event.type, "" + id);
                    }
                }
            });
        }
    }
}
