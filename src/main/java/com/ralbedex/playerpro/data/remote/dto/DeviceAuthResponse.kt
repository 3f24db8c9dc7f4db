package com.ralbedex.playerpro.data.remote.dto

import com.google.gson.annotations.SerializedName as b_2

// ── DTOs ──────────────────────────────────────────────────────────────────────

data class DeviceAuthResponse(
    @b_2("deviceId")           val deviceId: String,
    @b_2("deviceKey")          val deviceKey: String,
    @b_2("token")              val token: String,
    @b_2("isNewRegistration")  val isNewRegistration: Boolean,
    @b_2("status")             val status: String,
    @b_2("trialEndsAt")        val trialEndsAt: String?,
    @b_2("subscriptionEndsAt") val subscriptionEndsAt: String?,
    @b_2("daysRemaining")      val daysRemaining: Int? = null,
    @b_2("isLifetime")         val isLifetime: Boolean = false,
    @b_2("isBlocked")          val isBlocked: Boolean = false,
    @b_2("serverTime")         val serverTime: String,
    @b_2("gracePeriodHours")   val gracePeriodHours: Int = 0,
)
