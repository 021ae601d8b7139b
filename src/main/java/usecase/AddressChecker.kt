package usecase

/** AdPolicy (checks the MAC field) under the name the device view model imports it by. */
typealias AddressChecker = ads.AdPolicy
