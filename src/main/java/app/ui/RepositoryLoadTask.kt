/*
 * Wraps registerDevice as a suspend callable and lets its exceptions reach the caller.
 */
package app.ui

import app.identity.LicenseRepository

class RepositoryLoadTask(private val obfuscatedRepository: LicenseRepository) {
    suspend operator fun invoke() = obfuscatedRepository.registerDevice()
}
