package m1

import kotlinx.coroutines.flow.Flow

/**
 * The premium flag's source under the name the settings screen's view model uses (the app's own
 * type, not a library's); wrapper.BleRepositoryWrapper is it.
 */
interface n0_2 {
    fun observeAdLoaded(): Flow<Boolean>
}
