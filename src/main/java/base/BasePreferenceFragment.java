/*
 * Injection reaches the fragment in three steps. The component manager builds the fragment's Hilt
 * component, onAttach casts it to SettingsFragmentInjector and injects this fragment, and the
 * ViewModel factory wraps the default one with Hilt's. The cast to SettingsFragment means any
 * other subclass would throw ClassCastException on attach.
 */
package base;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceFragmentCompat;

import com.oblelin.mibandfinder.app.settings.SettingsFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base of {@link SettingsFragment}: injects the fragment once it is attached and serves its
 * ViewModels from the fragment component.
 */
public abstract class BasePreferenceFragment extends PreferenceFragmentCompat implements GeneratedComponentManager<Object> {
    public final FragmentComponentManager componentManager = new FragmentComponentManager(this);
    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The flag is set before injecting, so a later re-attach of the same instance never
        // injects the fields a second time.
        if (!injected) {
            injected = true;
            ((SettingsFragmentInjector) generatedComponent()).inject((SettingsFragment) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
