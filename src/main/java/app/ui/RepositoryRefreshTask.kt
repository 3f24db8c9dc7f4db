/*
 * Attempts device registration and ignores any Exception. It then sets the startup flag to true,
 * the opposite of the value DelayedStatusTask writes.
 */
package app.ui

import android.content.Context
import app.identity.LicenseRepository

class RepositoryRefreshTask(private val obfuscatedRepository: LicenseRepository, private val context: Context) {
    suspend operator fun invoke() {
        try {
            obfuscatedRepository.registerDevice()
        } catch (e: Exception) {}
        StartupPrefs.setFlag(context, true)
    }
}
