/*
 * Registers the device through RepositoryLoadTask with a 4000 ms cap, ignoring any exception or
 * timeout. It then clears the startup flag, waits 300 ms and reads the repository's current
 * status.
 */
package app.ui

import android.content.Context
import app.identity.BlockedState
import app.identity.ExpiredLicense
import app.identity.LicenseRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout

class DelayedStatusTask(
    private val context: Context,
    private val obfuscatedRepository: LicenseRepository,
    private val onSuccess: () -> Unit,
    private val onFailure: () -> Unit
) {
    suspend operator fun invoke() {
        try {
            withTimeout(4000) { RepositoryLoadTask(obfuscatedRepository)() }
        } catch (e: Exception) {}
        StartupPrefs.setFlag(context, false)
        delay(300)
        val st = obfuscatedRepository.statusFlow.value
        // The status is read after the wait rather than taken from the registration result.
        // ExpiredLicense or BlockedState calls onSuccess; any other value calls onFailure.
        if (st is ExpiredLicense || st is BlockedState) onSuccess() else onFailure()
    }
}
