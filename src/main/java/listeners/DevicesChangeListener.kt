/*
 * Handles a change to the device list preference in settings by deleting each chosen device
 * through the settings view model. A change to any other key is ignored. The new value is always
 * refused, so the preference never stores the selection.
 */
package listeners

import androidx.lifecycle.ViewModelProvider
import androidx.preference.Preference
import com.oblelin.mibandfinder.app.settings.SettingsFragment
import com.oblelin.mibandfinder.app.settings.SettingsViewModel

/** Deletes the saved devices chosen in the settings' device list (values are MAC addresses). */
class DevicesChangeListener(
    private val devicesKey: String,
    private val fragment: SettingsFragment
) : Preference.OnPreferenceChangeListener {

    /** Returns false: the choice is acted on, not stored; the list follows the saved devices. */
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        if (preference.key == devicesKey) {
            // The fragment's own view model: same store and factory as its viewModels() delegate.
            val viewModel = ViewModelProvider(fragment).get(SettingsViewModel::class.java)
            (newValue as Set<*>).forEach { address -> viewModel.deleteDevice(address as String) }
        }
        return false
    }
}
