package com.ralbedex.playerpro.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * One of the device's playlists: url is its M3U; serverUrl, username and password are the account that
 * series episodes are fetched from.
 */
data class PlaylistDto(
    @SerializedName("id")         val id: String,
    @SerializedName("name")       val name: String,
    @SerializedName("type")       val type: String?,
    @SerializedName("url")        val url: String?,
    @SerializedName("serverUrl")  val serverUrl: String?,
    @SerializedName("username")   val username: String?,
    @SerializedName("password")   val password: String?,
    @SerializedName("expiryDate") val expiryDate: String?,
    @SerializedName("isActive")   val isActive: Boolean?,
)
