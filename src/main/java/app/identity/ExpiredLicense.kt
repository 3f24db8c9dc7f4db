/*
 * Marks a lapsed license, carrying the device's MAC address and key, with days left defaulting to
 * zero.
 */
package app.identity

data class ExpiredLicense(
    val macAddress: String,
    val deviceKey: String,
    val daysRemaining: Int = 0
) : LicenseStatus() {

    override fun toString(): String =
        "Expired(macAddress=$macAddress, deviceKey=$deviceKey, daysRemaining=$daysRemaining)"
}
