// Stand-in for the ad SDK's session registry: sessions, their holders and cached infos, and pending
// requests by ad session id (concurrent maps: removing a pending request claims it).
package ads;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdSessionManager {
    public final Map<String, AdSessionHolder> sessionHolders = new ConcurrentHashMap<>();
    public final Map<String, AdSessionInfo> sessionInfos = new ConcurrentHashMap<>();
    public final Map<String, Object> sessions = new ConcurrentHashMap<>();
    public final Map<String, PendingRequest> pendingRequests = new ConcurrentHashMap<>();
}
