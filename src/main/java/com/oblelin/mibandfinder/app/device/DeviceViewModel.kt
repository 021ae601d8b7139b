package com.oblelin.mibandfinder.app.device

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ads.AdLoader
import ads.AdPolicy
import app.device.ui.AllDevicesFlowFilter
import app.device.ui.DeviceMapFlow
import app.device.ui.loadAd
import app.device.ui.macAddressStateValid
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import model.DeviceInfo
import registry.DeviceRegistry
import sync.DeviceSync
import app.di.DeviceState
import wrapper.BleRepositoryWrapper

class DeviceViewModel(
    connectionObserver: DeviceRegistry,
    val scanner: BleRepositoryWrapper,
    val deviceRepository: DeviceSync,
    private val deviceConnector: AdLoader,
    val addressChecker: AdPolicy,
) : ViewModel() {

    val uiState = MutableStateFlow<DeviceUiState>(DeviceUiState.Idle)
    @Suppress("UNCHECKED_CAST")
    val devices = combine(
        scanner.observeAdLoaded(),
        connectionObserver.connections(),
        AllDevicesFlowFilter(null) as suspend (Boolean, List<DeviceInfo>) -> List<DeviceInfo>
    )
    /**
     * Upstream keeps running for 500 ms after the last collector leaves, so a quick resubscribe
     * reuses it; replay 1 gives new collectors the latest device.
     */
    val pagedDevices: SharedFlow<DeviceState.Current> =
        DeviceMapFlow(deviceRepository.DeviceFlowSource())
            .shareIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(500),
                1
            )
    val loading = MutableStateFlow(false)

    // Suspends for as long as the premium flag keeps emitting.
    suspend fun showBanner() = loadAd(this)

    fun search(query: String, showError: Boolean) {
        // Loading is observable only on the MAC path, where the early return leaves it in place
        // until the launched coroutine sets the result.
        uiState.value = DeviceUiState.Loading
        uiState.value = when {
            query.isEmpty() -> if (showError) DeviceUiState.Invalid else DeviceUiState.Idle
            addressChecker.isMacAddressFormat(query) -> {
                // The launched coroutine takes over the state updates for MAC addresses
                viewModelScope.launch { macAddressStateValid(this@DeviceViewModel, query) }
                return
            }

            // MAC format is checked first; a query that still passes the validator ends as Invalid
            // or Error depending on showError.
            addressChecker.validator.matchesMacPattern(query).not() -> DeviceUiState.Invalid
            showError -> DeviceUiState.Invalid
            else -> DeviceUiState.Error
        }
    }

    fun setCurrentDevice(macAddress: String, deviceName: String) {
        // The save runs in viewModelScope, so it is cancelled if the ViewModel is cleared first.
        viewModelScope.launch {
            deviceConnector.repository.saveDevice(DeviceInfo(macAddress, deviceName))
        }
    }
}
