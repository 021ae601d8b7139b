/*
 * Runnable that, when run, stores a new CornerView as the banner's content view and attaches it to
 * the banner's container as a square four density-scaled pixels wide.
 */
package ads;

import android.view.Gravity;
import android.content.Context;
import android.widget.FrameLayout;

// Adds a small view at the bottom of the banner container
public class AddBannerViewTask implements Runnable {
    public final Context context;
    public final BannerAdView banner;

    public AddBannerViewTask(final BannerAdView banner, final Context context) {
        this.banner = banner;
        this.context = context;
    }

    @Override
    public void run() {
        banner.contentView = banner.new CornerView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (4 * banner.density),
                        (int) (4 * banner.density));
        // The top margin is the container height minus the view size, so the bottom edge meets the
        // container's bottom; e.g. density 2, height 100 gives size 8, margin 92.
        params.setMargins(0, banner.container.height - (int) (4 * banner.density), 0, 0);

        params.gravity = Gravity.NO_GRAVITY;
        banner.container.addView(banner.contentView, params);
    }
}
