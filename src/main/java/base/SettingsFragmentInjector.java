/*
 * The single injection entry point that the fragment's Hilt component has to provide.
 */
package base;

import com.oblelin.mibandfinder.app.settings.SettingsFragment;

/**
 * BasePreferenceFragment casts its component to this type to inject a SettingsFragment.
 */
public interface SettingsFragmentInjector {
    void inject(SettingsFragment settingsFragment);
}
