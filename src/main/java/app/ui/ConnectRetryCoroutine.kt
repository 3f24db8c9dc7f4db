package app.ui

import android.content.Context
import app.identity.LicenseRepository
import app.window.WindowFlags

/**
 * Registers the device, ignoring any failure, then sets the flag to false.
 */
suspend fun LicenseRepository.connectRetryCoroutine(context: Context) {
    try {
        this.registerDevice()
    } catch (e: Exception) {}
    // Reached whether registerDevice succeeded or threw an Exception.
    WindowFlags.set(context, false)
}
