package com.oblelin.mibandfinder.app.scanner

import usecase.SaveDeviceUseCase
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import usecases.ScanUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import model.DeviceInfo
import scanner.DeviceFoundCollector
import scanner.ScanForDevicesUseCase
import app.scanner.ScanState
import app.scanner.SelectDeviceCoroutine

class ScannerViewModel(private val scanner: ScanUseCase, val repository: SaveDeviceUseCase) :
    ViewModel() {
    /**
     * The scanner must be a ScanForDevicesUseCase; any other ScanUseCase fails this cast when the
     * view model is constructed.
     */
    val devices: Flow<List<DeviceInfo>> = (scanner as ScanForDevicesUseCase).deviceState
    val state = MutableStateFlow(ScanState.STOPPED)
    private var scanJob: Job? = null

    fun start() {
        state.value = ScanState.SCANNING
        // nearby() logs one nearby scan before the collector sees any event. The job runs until
        // stop cancels it or viewModelScope is cleared.
        // A scan already running is replaced, so stop always reaches the one that runs.
        scanJob?.cancel()
        scanJob = viewModelScope.launch {
            (scanner as ScanForDevicesUseCase).nearby()
                .collect(DeviceFoundCollector(scanner))
        }
    }

    fun stop() {
        state.value = ScanState.STOPPED
        scanJob?.cancel()
    }

    // Saves the chosen device as the current one (SelectDeviceCoroutine).
    fun selectDevice(address: String, deviceName: String): Job =
        viewModelScope.launch(block = SelectDeviceCoroutine(this, address, deviceName))
}
