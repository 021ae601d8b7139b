/*
 * Runs a search for the saved device. searchResult follows the device source, and start reads its
 * current value. If a device is saved, start launches a job that observes that device's MAC
 * address through the use case. The scan starts when that flow starts, and each emission goes to a
 * collector. stop cancels the job and the poller's task.
 */
package com.oblelin.mibandfinder.app.finder

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import finder.device.DeviceStateCollector
import finder.device.FindDeviceUseCase
import scanning.ScanStartAction
import source.DeviceSource
import app.di.DeviceState

class FinderViewModel(
    deviceSource: DeviceSource,
    private val useCase: FindDeviceUseCase,
) : ViewModel() {
    /**
     * Holds the running search so start or stop can cancel it. It is null before the first start.
     */
    var searchJob: Job? = null

    val uiState = MutableStateFlow<SearchState>(SearchState.Idle)
    val rssi = useCase.rssiFlow
    val connectionState = useCase.connectionState
    /**
     * Starts as Empty. While subscribed, each emitted device becomes Current, and sharing stops
     * 500 ms after the last subscriber leaves.
     */
    val searchResult: StateFlow<DeviceState> =
        deviceSource.latestDevice()
            .map(DeviceState::Current)
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(500),
                DeviceState.Empty
            )

    fun start() {
        // Kept in a local so the smart cast to Current still holds inside the launched block.
        val stateValue = searchResult.value
        when (stateValue) {
            is DeviceState.Current -> {
                // Only stop sets the state back to Idle.
                uiState.value = SearchState.Scanning
                // A search already running is replaced, so stop always reaches the one that runs.
                searchJob?.cancel()
                searchJob = viewModelScope.launch {
                    val macAddress = stateValue.device.macAddress
                    useCase.deviceClient.observe(macAddress)
                        .onStart(ScanStartAction(useCase, macAddress))
                        .collect(DeviceStateCollector(useCase, macAddress))
                }
            }

            // Without a saved device there is nothing to search for
            DeviceState.Empty -> Unit
        }
    }

    fun stop() {
        uiState.value = SearchState.Idle
        searchJob?.cancel()
        // Cancelling the search stops the RSSI reading too
        useCase.poller.future?.cancel(true)
    }

    /**
     * shutdownNow also interrupts poll tasks that are still running when the view model is
     * destroyed.
     */
    override fun onCleared() {
        useCase.poller.executor.shutdownNow()
    }

    sealed class SearchState {
        object Scanning : SearchState()
        object Idle : SearchState()
    }
}
