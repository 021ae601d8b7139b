// Stand-in for the ad SDK's listener handed to a starting OMID session.
package ads;

public interface AdEventListener {
}
