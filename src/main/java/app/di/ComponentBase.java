/*
 * Declares the application-level Hilt component: it exposes the entry points through which
 * activity-retained and service components are built, and injectApp performs member injection on
 * the application class.
 */
package app.di;

import com.oblelin.mibandfinder.app.MiBandFinderApp;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/** The application-wide component that di.BaseApplication builds; AppComponent is the one kind. */
public abstract class ComponentBase implements GeneratedComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint {
    public abstract void injectApp(MiBandFinderApp application);
}
