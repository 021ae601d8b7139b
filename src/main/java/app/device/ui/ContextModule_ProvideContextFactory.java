package app.device.ui;

import android.content.Context;

import java.util.Objects;

public final class ContextModule_ProvideContextFactory implements u7.a_2 {

  public static Context provideContext(r7.a_2 contextModule) {
    Context context = contextModule.a;
    // A null context in the module fails here with this message, not later at the point of use.
    Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
    return context;
  }
}
