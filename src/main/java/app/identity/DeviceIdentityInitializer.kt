/*
 * Supplies the two lazily computed identity values for LicenseManager, chosen by caseIndex. Case 0
 * builds a pseudo MAC address from the Android ID and the manager's salt, and stores it in the
 * manager's prefs so later runs reuse it. Any other case hashes that MAC with the salt into a
 * six-digit key. It gets the MAC through getMacAddress, so it depends on case 0's result.
 */
package app.identity

import android.provider.Settings
import androidx.core.content.edit
import java.security.MessageDigest

class DeviceIdentityInitializer(val owner: LicenseManager, val caseIndex: Int) : () -> String {
    override fun invoke(): String {
        val manager = owner
        if (caseIndex == 0) {
            // Stable pseudo MAC address derived from the Android ID, cached in the encrypted prefs
            var currentMac = manager.prefs.getString("mac_address", null)
            if (currentMac == null) {
                val androidId = Settings.Secure.getString(manager.context.contentResolver, Settings.Secure.ANDROID_ID) ?: "sample-fallback-id-default"
                val hash = MessageDigest.getInstance("SHA-256")
                val digest = hash.digest("$androidId:${manager.hardwareSalt}".toByteArray(Charsets.UTF_8))
                // The first six digest bytes become uppercase hex pairs joined by colons, so bytes
                // 0x0A and 0xFF start the result as "0A:FF".
                currentMac = digest.take(6).joinToString(separator = ":") { "%02X".format(it) }
                manager.prefs.edit { putString("mac_address", currentMac) }
            }
            return currentMac
        } else {
            // Six-digit device key derived from the pseudo MAC address
            val hash = MessageDigest.getInstance("SHA-256")
            val digest = hash.digest("${manager.getMacAddress()}:${manager.hardwareSalt}:key".toByteArray(Charsets.UTF_8))
            // The first four digest bytes are packed big-endian into one Int, then passed through
            // abs.
            val encryptedPart = (((digest[0].toInt() and 0xFF) shl 24) or ((digest[1].toInt() and 0xFF) shl 16) or ((digest[2].toInt() and 0xFF) shl 8) or (digest[3].toInt() and 0xFF)).let { Math.abs(it) }
            // The remainder is offset by 100000, e.g. 1234567 % 900000 = 334567, which gives
            // "434567".
            return (100000 + (encryptedPart % 900000)).toString()
        }
    }
}
