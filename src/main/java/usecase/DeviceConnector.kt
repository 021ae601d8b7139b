package usecase

/** AdLoader (saves the chosen device) under the name the device view model imports it by. */
typealias DeviceConnector = ads.AdLoader
