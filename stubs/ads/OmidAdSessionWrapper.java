// Stand-in for the ad SDK's OMID session manager: state 2 is ready to start, 3 started; starting
// without an ad view fails with IllegalArgumentException.
package ads;

public class OmidAdSessionWrapper {
    public int state;
    public AdSessionView adView;
    public AdEventListener listener;

    public void setAdView(AdSessionView adView) {
        this.adView = adView;
    }

    public void start(AdEventListener listener) {
        if (adView == null) {
            throw new IllegalArgumentException("AdView is null");
        }
        this.listener = listener;
        state = 3;
    }
}
