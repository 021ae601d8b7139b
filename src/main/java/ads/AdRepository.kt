package ads

/** AdLoader (saves the chosen device) under the name the scanner view model imports it by. */
typealias AdRepository = AdLoader
