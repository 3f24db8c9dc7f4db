/*
 * Keeps the app's license state in a StateFlow and exposes it read-only. The state is first seeded
 * synchronously from cached preferences or the local trial clock. registerDevice then asks the
 * server and, on a usable reply, stores the token, device key and cached status, days, expiry and
 * lifetime flag before emitting Active, Expired or Blocked. On any exception, unsuccessful
 * response or empty body, registerDevice falls back to the same cache-or-trial rules init uses.
 * daysUntil turns a server expiry string into whole days and is used for the server reply.
 */
package app.identity

import android.os.Build
import android.os.SystemClock
import androidx.core.content.edit
import api.BtiApiService as ActivationRepository
import com.ralbedex.playerpro.data.remote.dto.DeviceAuthResponse
import com.ralbedex.playerpro.data.remote.dto.RegisterDeviceRequest
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.math.ceil
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * apiService is the aliased BtiApiService. identityManager supplies device identity, the trial
 * clock, and the prefs where every cached value here is read and written.
 */
class LicenseRepository(
    private val apiService: ActivationRepository,
    private val identityManager: LicenseManager
) {
    /**
     * Every init branch overwrites this, so CheckingLicense only exists during construction.
     */
    private val mutableStatusFlow = MutableStateFlow<LicenseStatus>(CheckingLicense)

    val statusFlow: StateFlow<LicenseStatus> = mutableStatusFlow.asStateFlow()

    /**
     * Uses no network: the result depends only on cached prefs and the wall clock.
     */
    init {
        if (identityManager.hasActiveSubscription()) {
            val prefs = identityManager.prefs
            val days = prefs.getInt("cached_days_remaining", 0)
            // A missing cached_days_remaining reads as 0, so a non-lifetime subscription with no
            // cached days starts as Expired.
            val isExpired = days <= 0 && !identityManager.isLifetime()
            if (isExpired) {
                mutableStatusFlow.value = ExpiredLicense(identityManager.getMacAddress(), identityManager.getDeviceKey())
            } else {
                // If no status was ever cached, "ACTIVE_YEARLY" is shown.
                val status = prefs.getString("cached_status", null) ?: "ACTIVE_YEARLY"
                val isLife = identityManager.isLifetime()
                val expiry = prefs.getString("cached_expiry_date", null)
                mutableStatusFlow.value =
                    ActiveLicense(
                        daysRemaining = days,
                        status = status,
                        expiryDate = expiry,
                        isLifetime = isLife
                    )
            }
        } else {
            val now = System.currentTimeMillis()
            val trialExpiry = identityManager.getOrCreateTrialExpiry()
            // The trial counts only while the wall clock is before the trial expiry and
            // getTrialDaysLeft is positive. Failing either check yields Expired.
            if (now < trialExpiry) {
                val days = identityManager.getTrialDaysLeft()
                if (days > 0) {
                    mutableStatusFlow.value =
                        ActiveLicense(
                            daysRemaining = days,
                            status = "TRIAL",
                            expiryDate = "7-Day Free Trial",
                            isLifetime = false
                        )
                } else {
                    mutableStatusFlow.value = ExpiredLicense(identityManager.getMacAddress(), identityManager.getDeviceKey())
                }
            } else {
                mutableStatusFlow.value = ExpiredLicense(identityManager.getMacAddress(), identityManager.getDeviceKey())
            }
        }
    }

    /**
     * Suspends on the register call and returns the same status it emits. Any thrown exception is
     * swallowed, and control drops to the cache fallback below.
     */
    suspend fun registerDevice(): LicenseStatus {
        try {
            val mac = identityManager.getMacAddress()
            val model = "${Build.MANUFACTURER} ${Build.MODEL}"
            val os = "Android ${Build.VERSION.RELEASE}"
            val deviceKey = identityManager.getDeviceKey()

            // appVersion and versionCode are fixed literals here, not read from the build.
            val request = RegisterDeviceRequest(
                macAddress = mac,
                appVersion = "2.0.6",
                versionCode = 206,
                platform = "ANDROID",
                deviceModel = model,
                osVersion = os,
                deviceKey = deviceKey
            )

            val result = apiService.register(request)
            if (result.isSuccessful) {
                val dto: DeviceAuthResponse? = result.body()
                if (dto != null) {

                    // The token is saved before the expiry and block checks, so expired or blocked
                    // replies still replace it.
                    identityManager.setDeviceToken(dto.token)

                    // A masked or blank key from the server must not overwrite the stored one
                    if (!dto.deviceKey.isBlank() && dto.deviceKey != "******") {
                        identityManager.prefs.edit {
                            putString("device_key", dto.deviceKey)
                        }
                    }

                    // The subscription end wins over the trial end. If both are null, daysUntil
                    // returns 0 for a non-lifetime license.
                    val rawExpiry = dto.subscriptionEndsAt ?: dto.trialEndsAt
                    val finalDays = daysUntil(rawExpiry, dto.isLifetime)

                    // Any one condition expires a non-lifetime license. A null server
                    // daysRemaining counts as 1, so it never triggers on its own. For example, a
                    // reply with daysRemaining 30 but no end dates gives finalDays 0, so the
                    // license is still expired.
                    val computedExpired = (dto.status == "EXPIRED") ||
                            (!dto.isLifetime && (dto.daysRemaining ?: 1) <= 0) ||
                            (!dto.isLifetime && finalDays <= 0)

                    // This check runs before the blocked check, so a reply that is both expired
                    // and blocked yields Expired. cached_expiry_date is left unchanged here.
                    if (computedExpired) {
                        identityManager.prefs.edit { putString("cached_status", "EXPIRED") }
                        identityManager.prefs.edit { putInt("cached_days_remaining", 0) }
                        identityManager.prefs.edit { putBoolean("cached_is_lifetime", false) }

                        val newStatus = ExpiredLicense(identityManager.getMacAddress(), identityManager.getDeviceKey())
                        mutableStatusFlow.value = newStatus
                        return newStatus
                    }

                    // Nothing is cached for a block, so a later offline fallback sees whatever was
                    // cached earlier.
                    if (dto.status == "BLOCKED" || dto.isBlocked) {
                        val newStatus = BlockedState()
                        mutableStatusFlow.value = newStatus
                        return newStatus
                    }

                    // Keep only the date part before 'T'; an empty date becomes null
                    val cleanExpiry = if (rawExpiry.isNullOrEmpty()) {
                        null
                    } else if (rawExpiry.contains("T")) {
                        // For example, "yyyy-MM-ddTHH:mm:ss" becomes "yyyy-MM-dd".
                        rawExpiry.substring(0, rawExpiry.indexOf("T"))
                    } else {
                        rawExpiry
                    }

                    // Each edit block is applied on its own rather than as one batch.
                    identityManager.prefs.edit { putString("cached_status", dto.status) }
                    identityManager.prefs.edit { putInt("cached_days_remaining", finalDays) }
                    identityManager.prefs.edit { putString("cached_expiry_date", cleanExpiry) }
                    identityManager.prefs.edit { putBoolean("cached_is_lifetime", dto.isLifetime) }

                    val newStatus = ActiveLicense(
                        daysRemaining = finalDays,
                        status = dto.status,
                        expiryDate = cleanExpiry,
                        isLifetime = dto.isLifetime
                    )
                    mutableStatusFlow.value = newStatus
                    SystemClock.elapsedRealtime()
                    return newStatus
                }
            }
        } catch (e: Exception) {
        }


        // Offline path: a subscription with positive cached days, or a lifetime license, keeps its
        // cached Active state.
        if (identityManager.hasActiveSubscription()) {
            val prefs = identityManager.prefs
            val days = prefs.getInt("cached_days_remaining", 0)
            if (days > 0 || identityManager.isLifetime()) {
                val status = prefs.getString("cached_status", null) ?: "ACTIVE_YEARLY"
                val isLife = identityManager.isLifetime()
                val expiry = prefs.getString("cached_expiry_date", null)
                val cachedStatus = ActiveLicense(
                    daysRemaining = days,
                    status = status,
                    expiryDate = expiry,
                    isLifetime = isLife
                )
                mutableStatusFlow.value = cachedStatus
                return cachedStatus
            }
        }

        // This repeats the init rules. With a subscription, the block above has already returned
        // for positive days or lifetime.
        if (identityManager.hasActiveSubscription()) {
            val prefs = identityManager.prefs
            val days = prefs.getInt("cached_days_remaining", 0)
            val isExpired = days <= 0 && !identityManager.isLifetime()
            if (isExpired) {
                val newStatus = ExpiredLicense(identityManager.getMacAddress(), identityManager.getDeviceKey())
                mutableStatusFlow.value = newStatus
                return newStatus
            } else {
                val status = prefs.getString("cached_status", null) ?: "ACTIVE_YEARLY"
                val isLife = identityManager.isLifetime()
                val expiry = prefs.getString("cached_expiry_date", null)
                val activeStatus = ActiveLicense(
                    daysRemaining = days,
                    status = status,
                    expiryDate = expiry,
                    isLifetime = isLife
                )
                mutableStatusFlow.value = activeStatus
                return activeStatus
            }
        } else {
            // With no subscription, this uses the same trial rules as init.
            val now = System.currentTimeMillis()
            val trialExpiry = identityManager.getOrCreateTrialExpiry()
            if (now < trialExpiry) {
                val days = identityManager.getTrialDaysLeft()
                if (days > 0) {
                    val trialStatus = ActiveLicense(
                        daysRemaining = days,
                        status = "TRIAL",
                        expiryDate = "7-Day Free Trial",
                        isLifetime = false
                    )
                    mutableStatusFlow.value = trialStatus
                    return trialStatus
                }
            }
            // Reached when the trial clock has passed or no trial days are left.
            val newStatus = ExpiredLicense(identityManager.getMacAddress(), identityManager.getDeviceKey())
            mutableStatusFlow.value = newStatus
            return newStatus
        }
    }

    companion object {
        // Whole days left until the given date, trying several ISO-8601 layouts in UTC
        fun daysUntil(dateText: String?, isLifetime: Boolean): Int {
            // Lifetime short-circuits, so the date text is ignored even if it is malformed.
            if (isLifetime) return 9999
            // A 0 here makes registerDevice treat a non-lifetime license as expired.
            if (dateText.isNullOrEmpty()) return 0

            // Order matters because parse accepts a matching prefix: "yyyy-MM-dd" is tried last,
            // since placed first it would match full timestamps and drop their time.
            for (format in listOf(
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                "yyyy-MM-dd'T'HH:mm:ss.SSS",
                "yyyy-MM-dd'T'HH:mm:ss'Z'",
                "yyyy-MM-dd'T'HH:mm:ss",
                "yyyy-MM-dd"
            )) {
                try {
                    // A new formatter is built per attempt. UTC makes zone-less strings and 'Z'
                    // strings resolve alike.
                    val sdf = SimpleDateFormat(format, Locale.US).apply {
                        timeZone = TimeZone.getTimeZone("UTC")
                    }
                    val date = sdf.parse(dateText)
                    if (date != null) {
                        val diff = date.time - System.currentTimeMillis()
                        // Partial days round up: 1.5 days gives 2, and 1 ms gives 1. Past dates
                        // give 0 or less, which maxOf clamps to 0.
                        val days = ceil(diff.toDouble() / (1000 * 60 * 60 * 24)).toInt()
                        return maxOf(0, days)
                    }
                } catch (e: Exception) {
                }
            }
            // Text that matches none of the layouts counts as 0 days.
            return 0
        }
    }
}
