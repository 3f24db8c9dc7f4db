/*
 * Keeps licensing and identity state in an encrypted SharedPreferences file: the device MAC and
 * key, a device token, cached subscription status and a local seven-day trial. The identity values
 * come from DeviceIdentityInitializer through lazy delegates, and a "device_key" entry in the
 * prefs takes precedence over the derived key. The trial expiry is written on its first read and
 * reused after that.
 */
package app.identity

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import kotlin.math.ceil
import kotlin.math.max

class LicenseManager(val context: Context) {
    val prefs: SharedPreferences =
        EncryptedSharedPreferences.create(
            context,
            "bti_secure_identity",
            MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build(),
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )

    val hardwareSalt: String = "HARDWARE_SALT_PLACEHOLDER"

    /**
     * Computed at most once per manager instance; the device key's initializer reads it through
     * getMacAddress.
     */
    private val cachedMacAddress: String by lazy(DeviceIdentityInitializer(this, 0))

    fun getMacAddress(): String = cachedMacAddress

    private val deviceCode: String by lazy(DeviceIdentityInitializer(this, 1))

    fun getDeviceKey(): String {
        // The derived deviceCode is computed only when no key is stored.
        return prefs.getString("device_key", null) ?: deviceCode
    }

    fun getDeviceToken(): String? {
        return prefs.getString("device_token", null)
    }

    fun setDeviceToken(token: String?) {
        prefs.edit { putString("device_token", token) }
    }

    fun isLifetime(): Boolean = prefs.getBoolean("cached_is_lifetime", false)

    fun hasActiveSubscription(): Boolean {
        val status = prefs.getString("cached_status", null)
        val remaining = prefs.getInt("cached_days_remaining", 0)
        // A yearly status counts only while cached days remain, while a lifetime status or the
        // lifetime flag counts on its own.
        return (status == "ACTIVE_YEARLY" && remaining > 0) || status == "ACTIVE_LIFETIME" || isLifetime()
    }

    fun getOrCreateTrialExpiry(): Long {
        var expiry = prefs.getLong("local_trial_expiry_ms", 0L)
        if (expiry == 0L) {
            // 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms after now.
            expiry = System.currentTimeMillis() + (7L * 24 * 60 * 60 * 1000L)
            prefs.edit { putLong("local_trial_expiry_ms", expiry) }
        }
        return expiry
    }

    fun getTrialDaysLeft(): Int {
        val expiry = getOrCreateTrialExpiry()
        val msLeft = expiry - System.currentTimeMillis()
        return if (msLeft > 0) {
            val days = msLeft / (24 * 60 * 60 * 1000.0)
            // Partial days round up, with a floor of 1, so 36 hours left gives ceil(1.5) = 2.
            max(1, ceil(days).toInt())
        } else 0
    }
}
