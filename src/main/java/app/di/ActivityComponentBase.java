/*
 * Declares the activity-level Hilt component, combining Hilt's activity component with entry
 * points for default ViewModel factories and for building fragment components; injectMainActivity
 * performs member injection on a MainActivity.
 */
package app.di;

import com.oblelin.mibandfinder.app.MainActivity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/** The per-activity component: injects MainActivity, builds fragment components, serves ViewModels. */
public abstract class ActivityComponentBase implements ActivityComponent, GeneratedComponent,
        DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint {
    public abstract void injectMainActivity(MainActivity mainActivity);
}
