package com.ralbedex.playerpro.data.remote.dto

import com.google.gson.annotations.SerializedName

// ── DTOs ──────────────────────────────────────────────────────────────────────

data class RegisterDeviceRequest(
    @SerializedName("macAddress")  val macAddress: String,
    @SerializedName("appVersion")  val appVersion: String,
    @SerializedName("versionCode") val versionCode: Int,
    @SerializedName("platform")    val platform: String,
    @SerializedName("deviceModel") val deviceModel: String,
    @SerializedName("osVersion")   val osVersion: String,
    @SerializedName("deviceKey")   val deviceKey: String,
)
