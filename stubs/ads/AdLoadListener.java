// Stand-in for the ad SDK's ad request listener: told when a request is not filled.
package ads;

public abstract class AdLoadListener {
    public void onRequestNotFilled(AdZone zone) {
    }
}
