package listeners

import androidx.preference.Preference
import com.oblelin.mibandfinder.app.settings.SettingsFragment

/** Deletes the saved devices chosen in the settings' device list (values are MAC addresses). */
class DevicesChangeListener(
    private val devicesKey: String,
    private val fragment: SettingsFragment
) : Preference.OnPreferenceChangeListener {

    /** Returns false: the choice is acted on, not stored; the list follows the saved devices. */
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        if (preference.key == devicesKey) {
            (newValue as Set<*>).forEach { address -> fragment.viewModel.deleteDevice(address as String) }
        }
        return false
    }
}
