package app.identity

/**
 * Base of the licence states that LicenseRepository publishes: ActiveLicense, ExpiredLicense,
 * BlockedState and CheckingLicense. Abstract rather than sealed, because the Java BlockedState
 * extends it.
 */
abstract class LicenseStatus {
    /** True for an expired or blocked device, which is sent to the activation screen. */
    val isExpired: Boolean
        get() = this is ExpiredLicense || this is BlockedState
}

/** The value before LicenseRepository's init publishes the cached or trial state. */
object CheckingLicense : LicenseStatus() {
    override fun toString(): String = "Checking"
}
