package scan

/** The finder view model's name for the band search use case. */
typealias ScanRepository = finder.device.FindDeviceUseCase
