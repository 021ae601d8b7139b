// Stand-in for the ad SDK's embedded (web) view held by an ad container.
package ads;

import android.content.Context;
import android.widget.FrameLayout;

public class EmbeddedView extends FrameLayout {
    public EmbeddedView(Context context) {
        super(context);
    }
}
