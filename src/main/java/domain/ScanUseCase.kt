package domain

/** usecases.ScanUseCase under the name the scanner view model imports it by. */
typealias ScanUseCase = usecases.ScanUseCase
