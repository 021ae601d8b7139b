/*
 * Gets the application context from the Hilt module's factory. It fails fast with
 * NullPointerException if that returns null, since the provider is not marked nullable.
 */
package app.device.ui;

import android.content.Context;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import java.util.Objects;

/** The application context that AppComponent hands to the classes it builds. */
public final class ContextModule_ProvideContextFactory {

  public static Context provideContext(ApplicationContextModule contextModule) {
    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(contextModule);
    Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
    return context;
  }
}
