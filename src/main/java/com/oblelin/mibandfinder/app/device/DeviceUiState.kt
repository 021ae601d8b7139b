package com.oblelin.mibandfinder.app.device

/** The MAC field's validation state under the name MacAddressValidCoroutine imports it by. */
typealias DeviceUiState = validation.UiState
