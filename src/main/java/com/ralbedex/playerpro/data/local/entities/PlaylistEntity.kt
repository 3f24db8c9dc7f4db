package com.ralbedex.playerpro.data.local.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A playlist of the device, with the server account its series episodes are fetched from. */
@Entity(tableName = "playlists")
data class PlaylistEntity(
    @PrimaryKey val id: String,
    val name: String,
    val type: String,
    @ColumnInfo(name = "sort_order") val sortOrder: Int,
    @ColumnInfo(name = "is_active") val isActive: Boolean,
    @ColumnInfo(name = "last_synced_at") val lastSyncedAt: Long,
    val url: String?,
    @ColumnInfo(name = "server_url") val serverUrl: String?,
    val username: String?,
    val password: String?,
    @ColumnInfo(name = "expiry_date") val expiryDate: String?,
)
