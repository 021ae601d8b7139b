package com.oblelin.mibandfinder.app.scanner

import ads.AdRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import domain.ScanUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import model.DeviceInfo
import scanner.DeviceFoundCollector
import scanner.ScanForDevicesUseCase
import app.scanner.ScanState

class ScannerViewModel(private val scanner: ScanUseCase, private val repository: AdRepository) :
    ViewModel() {
    /**
     * The scanner must be a ScanForDevicesUseCase; any other ScanUseCase fails this cast when the
     * view model is constructed.
     */
    val devices: Flow<List<DeviceInfo>> = (scanner as ScanForDevicesUseCase).deviceState
    val state = MutableStateFlow(ScanState.STOPPED)
    private var scanJob: Job? = null

    fun startScanner() {
        state.value = ScanState.SCANNING
        // Each scan event goes to onScanEvent before the collector sees it. The job runs until
        // stopScanner cancels it or viewModelScope is cleared.
        scanJob = viewModelScope.launch {
            (scanner as ScanForDevicesUseCase).scanSource.requestScan()
                .onEach { scanEvent -> scanner.onScanEvent(scanEvent) }
                .collect(DeviceFoundCollector(scanner))
        }
    }

    fun stopScanner() {
        state.value = ScanState.STOPPED
        scanJob?.cancel()
    }
}
