// Stand-in for the ad SDK's banner view: its container, screen density and the corner view that
// AddBannerViewTask places.
package ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class BannerAdView extends FrameLayout implements AdSessionView {
    public View contentView;
    public float density;
    public AdContainer container;

    public BannerAdView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
    }

    public class CornerView extends View {
        public CornerView(Context context) {
            super(context);
        }
    }
}
