// Stand-in for the ad SDK's image view: accepts events sent to its id in its container.
package ads;

import android.content.Context;
import android.widget.ImageView;

public class ImageAd extends ImageView {
    public final int id;
    public final AdContainer container;

    public ImageAd(Context context, int id, AdContainer container) {
        super(context);
        this.id = id;
        this.container = container;
    }

    public static boolean accepts(ImageAd view, AdEvent event) {
        return event.data.json.optInt("id") == view.id && view.container.accepts(event);
    }
}
