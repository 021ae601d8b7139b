/*
 * Shows or hides an ImageAd when ImageAd.accepts matches the event: a true visible flag gives
 * VISIBLE, anything else gives INVISIBLE.
 */
package ads;

import android.view.View;

import app.util.JsonUtils;

public class VisibilityHandler
        implements EventHandler {

    public final ImageAd imageView;

    public VisibilityHandler(ImageAd imageView) {
        this.imageView = imageView;
    }

    @Override
    public void handle(final AdEvent event) {
        if(ImageAd.accepts(imageView, event)) {
            // Using INVISIBLE rather than GONE keeps the image's layout space reserved while it is
            // hidden.
            imageView.setVisibility(JsonUtils.getBoolean(event.data, "visible")
                    ? View.VISIBLE
                    : View.INVISIBLE);
        }
    }
}
