/*
 * Keeps first-seen order in a LinkedHashMap from each item to the elapsedRealtime at which it was
 * added. Every read first drops the entries whose age has reached lifetimeMillis.
 */
package devicescan

import android.os.SystemClock

/**
 * The devices found so far, in the order first seen. An entry stays listed for lifetimeMillis
 * after it was added; then it drops out, and the next sighting adds it again.
 */
class DeviceList<T>(private val lifetimeMillis: Long) {
    private val addedAt = LinkedHashMap<T, Long>()

    fun contains(item: T): Boolean = removeExpired().containsKey(item)

    fun add(item: T) {
        // Adding an item that is already listed resets its time but keeps its place, because
        // LinkedHashMap keeps insertion order when a key is replaced.
        addedAt[item] = SystemClock.elapsedRealtime()
    }

    fun toList(): List<T> = removeExpired().keys.toList()

    private fun removeExpired(): Map<T, Long> {
        val now = SystemClock.elapsedRealtime()
        // With lifetimeMillis 5000, an item added at 1000 no longer appears in reads made at 6000
        // or later.
        addedAt.values.removeAll { now - it >= lifetimeMillis }
        return addedAt
    }
}
