package com.ralbedex.playerpro.data.remote.dto

import com.google.gson.annotations.SerializedName as b_2

// ── DTOs ──────────────────────────────────────────────────────────────────────

data class DeviceAnnouncementDto(
    @b_2("id")          val id: String,
    @b_2("title")       val title: String,
    @b_2("message")     val message: String,
    @b_2("type")        val type: String,
    @b_2("isMandatory") val isMandatory: Boolean,
)
