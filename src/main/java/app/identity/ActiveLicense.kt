/*
 * Holds a usable license: status text, lifetime flag, days left and optional expiry text.
 */
package app.identity

data class ActiveLicense(
    val status: String,
    val isLifetime: Boolean,
    val daysRemaining: Int,
    val expiryDate: String?
) : LicenseStatus() {

    override fun toString(): String =
        "Active(status=$status, isLifetime=$isLifetime, daysRemaining=$daysRemaining, expiryDate=$expiryDate)"
}
