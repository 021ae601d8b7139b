/*
 * Wires the application into its dependency graph. The component manager calls the supplier to
 * build an AppComponent around the application context the first time the component is asked for,
 * and generatedComponent hands back that same instance on every later call. onCreate injects the
 * app's fields before the framework's onCreate runs, so code started during startup already finds
 * them set.
 */
package di;

import android.app.Application;

import app.di.AppComponent;
import app.di.ComponentBase;

import com.oblelin.mibandfinder.app.MiBandFinderApp;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of the application: builds AppComponent on first use and injects the application
 * before its onCreate runs.
 */
public abstract class BaseApplication extends Application implements GeneratedComponentManagerHolder {
    /**
     * The field is final and built once per application instance, so every caller shares one
     * component.
     */
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return new AppComponent(new ApplicationContextModule(BaseApplication.this));
        }
    });

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        ((ComponentBase) generatedComponent()).injectApp(UnsafeCasts.<MiBandFinderApp>unsafeCast(this));
        super.onCreate();
    }
}
