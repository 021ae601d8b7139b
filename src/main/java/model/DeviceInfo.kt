/*
 * Models a band, with checks on the name it reports.
 */
package model

/**
 * A saved or found band: its MAC address, its name and the alias the user gave it. Equality covers
 * all three, so lists can tell whether a device is already there.
 */
data class DeviceInfo @JvmOverloads constructor(
    @JvmField val macAddress: String,
    @JvmField val name: String,
    @JvmField val alias: String = ""
) {
    /** A device that reported no name, or was saved as "Unknown" for want of one. */
    fun isUnknown(): Boolean = name.isBlank() || name.equals("Unknown", ignoreCase = true)

    /** Bands announce themselves as "Mi Band …", "Mi Smart Band …" or "Xiaomi Smart Band …". */
    fun isMiBand(): Boolean = MI_BAND.containsMatchIn(name)

    private companion object {
        // The name must begin with one of the two words followed by whitespace and contain band
        // later on, in any letter case. For example, Mini band fails because no whitespace follows
        // mi.
        val MI_BAND = Regex("^(mi|xiaomi)\\s.*band", RegexOption.IGNORE_CASE)
    }
}
