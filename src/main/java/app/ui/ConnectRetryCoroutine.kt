package app.ui

import android.content.Context
import app.identity.LicenseRepository

/**
 * Registers the device, ignoring any failure, then sets the flag to false.
 */
suspend fun LicenseRepository.connectRetryCoroutine(context: Context) {
    try {
        this.registerDevice()
    } catch (e: Exception) {}
    // Reached whether registerDevice succeeded or threw an Exception.
    StartupPrefs.setFlag(context, false)
}
