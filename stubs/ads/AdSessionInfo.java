// Stand-in for the ad SDK's cached session info and its OMID manager.
package ads;

public class AdSessionInfo {
    public OmidAdSessionWrapper omidManager;

    public OmidAdSessionWrapper getOmidManager() {
        return omidManager;
    }
}
