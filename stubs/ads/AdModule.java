// Stand-in for the ad SDK's module/message dispatcher: handlers registered by event name, the ids of
// the running modules, and a stopped flag.
package ads;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class AdModule {
    public final HashMap<String, ArrayList<EventHandler>> handlers = new HashMap<>();
    public final Set<Integer> modules = new HashSet<>();
    private volatile boolean stopped;

    public void addHandler(String type, EventHandler handler) {
        synchronized (handlers) {
            ArrayList<EventHandler> list = handlers.get(type);
            if (list == null) {
                list = new ArrayList<>();
                handlers.put(type, list);
            }
            list.add(handler);
        }
    }

    public void dispatch(String type, AdJson data) {
        new DispatchEventTask(this, type, data).run();
    }

    public void unregisterModule(int moduleId) {
        synchronized (modules) {
            modules.remove(moduleId);
        }
    }

    public boolean isStopped() {
        return stopped;
    }

    public void stop() {
        stopped = true;
    }
}
