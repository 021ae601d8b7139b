// Stand-in for the ad SDK's record of an ad request still waiting for its response.
package ads;

public class PendingRequest {
}
