package uistate

/** The MAC field's validation state under the name the device view model imports it by. */
typealias UiState = validation.UiState
