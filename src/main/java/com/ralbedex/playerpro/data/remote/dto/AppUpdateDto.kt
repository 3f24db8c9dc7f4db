/*
 * Holds an app update offer read by Gson from JSON keys named like the properties; only
 * releaseNotes is nullable.
 */
package com.ralbedex.playerpro.data.remote.dto

import com.google.gson.annotations.SerializedName as b_2

data class AppUpdateDto(
    @b_2("versionCode")    val versionCode: Int,
    @b_2("versionName")    val versionName: String,
    @b_2("downloadUrl")    val downloadUrl: String,
    @b_2("releaseNotes")   val releaseNotes: String?,
    @b_2("isMandatory")    val isMandatory: Boolean,
)
