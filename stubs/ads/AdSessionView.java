// Stand-in for the ad SDK's view type that an OMID session measures.
package ads;

public interface AdSessionView {
}
