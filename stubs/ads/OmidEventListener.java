// Stand-in for the ad SDK's listener of OMID session events.
package ads;

public interface OmidEventListener {
}
