package scanning

/** The finder view model's name for the band search use case (the one implementation). */
typealias ScanRepositoryImpl = finder.device.FindDeviceUseCase
