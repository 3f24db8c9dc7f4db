package app.ui

import android.content.Context
import app.identity.LicenseRepository

/**
 * Registers the device, ignoring any failure, then sets the flag to true.
 */
suspend fun LicenseRepository.connectRetryVisibilityCoroutine(context: Context) {
    try {
        this.registerDevice()
    } catch (e: Exception) {}
    // Runs even when registerDevice throws. Only the flag value differs from
    // connectRetryCoroutine.
    StartupPrefs.setFlag(context, true)
}
