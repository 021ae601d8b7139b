/*
 * Delivers one named event, wrapped in a single AdEvent, to the handlers that an AdModule keeps in
 * its handlers map. It reads that map only while holding the map's lock.
 */
package ads;

import java.util.ArrayList;

/* Passes an event to a copy of the handlers registered under its name. */
public class DispatchEventTask
        implements Runnable {

    public final AdModule owner;
    public final String eventName;
    public final AdJson eventData;

    public DispatchEventTask(AdModule owner, String eventName, AdJson eventData) {
        this.owner = owner;
        this.eventName = eventName;
        this.eventData = eventData;
    }

    @Override
    public void run() {
        ArrayList<EventHandler> eventHandlers;
        synchronized (owner.handlers) {
            ArrayList<EventHandler> handlers = owner.handlers.get(eventName);
            if (handlers == null) {
                return;
            }
            // Copying under the lock lets handlers run without holding it. A handler can therefore
            // change the registered handler lists without disturbing this loop.
            eventHandlers = new ArrayList<EventHandler>(handlers);
        }
        AdEvent event = new AdEvent(eventData);
        // Every handler sees the same AdEvent. A handler that throws a RuntimeException is logged
        // and printed, and the remaining handlers still run.
        for(EventHandler handler: eventHandlers) {
            try {
                handler.handle(event);
            } catch (RuntimeException e) {
                AdEnvironment.getController().getLogger().log(0, 0, ""+e.toString(), true);
                e.printStackTrace();
                continue;
            }
        }
    }
}
