package ads;

// Starts the OMID session for an ad view
public class OmidSessionStartTask implements Runnable {
    public final AdSessionManager registry;
    public final String key;
    public final AdSessionView view;
    public final AdEventListener listener;

    public OmidSessionStartTask(final AdSessionManager registry, final String key,
            final AdSessionView view, final AdEventListener listener) {
        this.registry = registry;
        this.key = key;
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            AdSessionHolder holder = registry.sessionHolders.get(key);
            AdSessionInfo info = registry.sessionInfos.get(key);
            OmidAdSessionWrapper wrapper = holder == null ? null : holder.omidManager;

            // The cached session info is consulted only when the holder has no wrapper.
            if (wrapper == null && info != null) {
                wrapper = info.getOmidManager();
            }
            // -1 stands for a missing wrapper, so the state check below fails.
            final int state = wrapper == null ? -1 : wrapper.state;

            //Session can come from the holder or from the cached one (sessionInfo)
            if (wrapper != null && (state == 2)) {
                //Set the session view, then start with the listener
                wrapper.setAdView(view);
                wrapper.start(listener);
            }
        } catch (IllegalArgumentException e) {
            // Only IllegalArgumentException is caught; the session then stays unstarted and the
            // failure is only logged.
            AdReporter.log(0, 0,
                    Strings.format("IllegalArgumentException when creating omid session"), true);
        }
    }
}
