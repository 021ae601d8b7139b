package app.messaging;

import j5.b_2;

import java.util.Objects;

public final class EmptyListener implements b_2 {
   public static final EmptyListener INSTANCE = new EmptyListener();

   /**
    * Every call throws NullPointerException, whether result is null or not.
    */
   @Override
   public final void a(j5.a_2 result) {
      Objects.requireNonNull(result);
      Objects.requireNonNull((Void)null);
      throw null;
   }
}
