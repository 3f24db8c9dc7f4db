/*
 * Carries a device's current status, read by Gson from JSON keys named like the properties, with
 * nested announcements and an optional app update offer.
 */
package com.ralbedex.playerpro.data.remote.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * Unlike DeviceAuthResponse, daysRemaining and isBlocked are declared here with neither
 * nullability nor defaults.
 */
data class DeviceStatusResponse(
    @b_2("deviceId")           val deviceId: String,
    @b_2("status")             val status: String,
    @b_2("isLifetime")         val isLifetime: Boolean,
    @b_2("trialEndsAt")        val trialEndsAt: String?,
    @b_2("subscriptionEndsAt") val subscriptionEndsAt: String?,
    @b_2("daysRemaining")      val daysRemaining: Int,
    @b_2("serverTime")         val serverTime: String,
    @b_2("isBlocked")          val isBlocked: Boolean,
    @b_2("blockedReason")      val blockedReason: String?,
    @b_2("announcements")      val announcements: List<DeviceAnnouncementDto>,
    @b_2("appUpdate")          val appUpdate: AppUpdateDto?,
)
