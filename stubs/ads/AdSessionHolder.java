// Stand-in for the ad SDK's live session holder and its OMID manager.
package ads;

public class AdSessionHolder {
    public OmidAdSessionWrapper omidManager;
}
