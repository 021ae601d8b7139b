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
import scan.ScanRepository
import scanning.ScanRepositoryImpl
import scanning.ScanResultCollector
import scanning.ScanStartAction
import source.DeviceSource
import app.di.DeviceState

class FinderViewModel(
    deviceSource: DeviceSource,
    private val scanRepository: ScanRepository,
) : ViewModel() {
    var searchJob: Job? = null

    val uiState = MutableStateFlow<SearchState>(SearchState.Idle)
    val scanProgress = scanRepository.progressFlow
    val nearbyDevices = scanRepository.deviceFlow
    /**
     * Starts as Empty and only updates while collected; the 500 ms grace period keeps the upstream
     * alive across brief gaps.
     */
    val searchResult: StateFlow<DeviceState> =
        deviceSource.DeviceFlowSource()
            .map(DeviceState::Current)
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(500),
                DeviceState.Empty
            )

    fun findDevice() {
        // Reads the cached value, so calling this before searchResult has emitted a device does
        // nothing.
        val stateValue = searchResult.value
        when (stateValue) {
            is DeviceState.Current -> {
                // Only cancelSearch sets the state back to Idle.
                uiState.value = SearchState.Scanning
                // A search already running is replaced, so cancelSearch always reaches the one that runs.
                searchJob?.cancel()
                searchJob = viewModelScope.launch {
                    val macAddress = stateValue.device.macAddress
                    // scanRepository must be a ScanRepositoryImpl; any other implementation makes
                    // this cast throw ClassCastException inside the coroutine.
                    val repository = scanRepository as ScanRepositoryImpl
                    repository.scanSource.observe(macAddress)
                        .onStart(ScanStartAction(repository, macAddress))
                        .collect(ScanResultCollector(repository, macAddress))
                }
            }

            // Without a saved device there is nothing to search for
            DeviceState.Empty -> Unit
        }
    }

    fun cancelSearch() {
        uiState.value = SearchState.Idle
        searchJob?.cancel()
        // Cancelling the search stops the RSSI reading too
        scanRepository.poller.future?.cancel(true)
    }

    /** The Start button's and the Stop button's names (ButtonClickListener, FragmentNavigationListener). */
    fun start() = findDevice()

    fun stop() = cancelSearch()

    override fun onCleared() {
        scanRepository.poller.executor.shutdownNow()
    }

    sealed class SearchState {
        object Scanning : SearchState()
        object Idle : SearchState()
    }
}
