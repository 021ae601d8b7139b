package com.oblelin.mibandfinder.app.device

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import registry.DeviceRegistry
import app.device.ui.AllDevicesFlowFilter
import app.device.ui.MacAddressValidCoroutine
import app.device.ui.loadAd
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import model.DeviceInfo
import wrapper.BleRepositoryWrapper
import source.DeviceSource
import app.di.DeviceState
import validation.UiState
import usecase.AddressChecker
import usecase.SaveDeviceUseCase

class DeviceViewModel(
    savedDevices: DeviceRegistry,
    val premium: BleRepositoryWrapper,
    val deviceRepository: DeviceSource,
    private val saveDeviceUseCase: SaveDeviceUseCase,
    @JvmField val addressChecker: AddressChecker,
) : ViewModel() {

    val uiState = MutableStateFlow<UiState>(UiState.Idle)
    val devices = combine(
        premium.observeAdLoaded(),
        savedDevices.connections(),
        ::AllDevicesFlowFilter
    )
    /**
     * Upstream keeps running for 500 ms after the last collector leaves, so a quick resubscribe
     * reuses it; replay 1 gives new collectors the latest device.
     */
    val pagedDevices: SharedFlow<DeviceState.Current> =
        deviceRepository.latestDevice()
            .map(DeviceState::Current)
            .shareIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(500),
                1
            )
    val loading = MutableStateFlow(false)

    // Suspends for as long as the premium flag keeps emitting.
    suspend fun showBanner() = loadAd(this)

    fun search(query: String, showError: Boolean) {
        // Unknown is observable only on the MAC path, where the early return leaves it in place
        // until the launched coroutine sets the result.
        uiState.value = UiState.Unknown
        uiState.value = when {
            query.isEmpty() -> if (showError) UiState.Invalid else UiState.Idle
            addressChecker.isMacAddressFormat(query) -> {
                // The launched coroutine takes over the state updates for MAC addresses
                viewModelScope.launch(block = MacAddressValidCoroutine(this, query))
                return
            }

            // MAC format is checked first; a query that still passes the validator ends as Invalid
            // or Dropdown depending on showError.
            addressChecker.validator.matchesMacPattern(query).not() -> UiState.Invalid
            showError -> UiState.Invalid
            else -> UiState.Dropdown
        }
    }

    fun setCurrentDevice(macAddress: String, deviceName: String) {
        // The save runs in viewModelScope, so it is cancelled if the ViewModel is cleared first.
        viewModelScope.launch {
            saveDeviceUseCase.repository.saveDevice(DeviceInfo(macAddress, deviceName))
        }
    }
}
