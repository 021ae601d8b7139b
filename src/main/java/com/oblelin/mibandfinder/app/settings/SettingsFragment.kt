package com.oblelin.mibandfinder.app.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.preference.EditTextPreference
import androidx.preference.MultiSelectListPreference
import base.BasePreferenceFragment
import com.oblelin.mibandfinder.R
import com.oblelin.mibandfinder.app.settings.SettingsViewModel.UiState
import kotlinx.coroutines.launch
import listeners.DevicesChangeListener

class SettingsFragment : BasePreferenceFragment() {

    internal val viewModel by viewModels<SettingsViewModel>()

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // This runs after onCreatePreferences has loaded root_preferences, so findPreference can
        // resolve these keys. Either result is null if its key is absent.
        val devicesKey = resources.getString(R.string.DEVICES_MANAGE_KEY)
        // Only the device preference is kept. The version preference is just given its summary
        // here.
        val (_, devicePref) = with(preferenceManager) {
            findPreference<EditTextPreference>(resources.getString(R.string.APP_VERSION_KEY)).apply {
                this?.summary = "v2.20.1"
            } to findPreference<MultiSelectListPreference>(devicesKey)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The UI state is collected only while the view is started, and collection stops with
            // the view lifecycle.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.state.collect { uiState ->
                        when (uiState) {
                            is UiState.Empty -> devicePref?.apply {
                                isEnabled = false
                                summary = resources.getString(R.string.devicesManageSummaryIsEmpty)
                            }

                            is UiState.NotAvailable -> devicePref?.apply {
                                isEnabled = false
                                summary =
                                    resources.getString(R.string.devicesManageSummaryNotAvailable)
                            }

                            is UiState.Devices -> devicePref?.apply {
                                val value = uiState.devices
                                isEnabled = true
                                summary = resources.getString(R.string.devicesManageSummary)
                                // Entries and entryValues come from the same list in the same
                                // order, so label i always matches address i.
                                this.entries = value.map { "${it.name}\n${it.macAddress}" }
                                    .toTypedArray()
                                this.entryValues = value.map { it.macAddress }.toTypedArray()
                            }
                        }
                    }
                }
            }
        }

        devicePref?.onPreferenceChangeListener = DevicesChangeListener(devicesKey, this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val input =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Zero passes no extra flags when hiding the keyboard.
        input.hideSoftInputFromWindow(view.windowToken, DEFAULT_VALUE)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        preferenceManager.run {
            // The file name is set before setPreferencesFromResource so the inflated preferences
            // read and write this file, not the default one.
            sharedPreferencesName = resources.getString(R.string.PREFERENCES_FILE)
        }

        setPreferencesFromResource(R.xml.root_preferences, rootKey)
    }
}
