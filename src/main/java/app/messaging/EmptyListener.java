/*
 * Exposes a single shared EventHandler instance through the static INSTANCE field. The class keeps
 * no state of its own.
 */
package app.messaging;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;

import java.util.Objects;

public final class EmptyListener implements EventHandler {
   public static final EmptyListener INSTANCE = new EmptyListener();

   @Override
   public final void handle(Event result) {
      Objects.requireNonNull(result);
      Objects.requireNonNull((Void)null);
      throw null;
   }
}
