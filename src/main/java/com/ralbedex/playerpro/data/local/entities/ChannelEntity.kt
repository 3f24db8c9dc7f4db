package com.ralbedex.playerpro.data.local.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** One playlist entry: a live channel, a movie (VOD) or a series episode line, by [type]. */
@Entity(tableName = "channels")
data class ChannelEntity(
    @PrimaryKey val id: String,
    @ColumnInfo(name = "playlist_id") val playlistId: String,
    val name: String,
    @ColumnInfo(name = "stream_url") val streamUrl: String,
    @ColumnInfo(name = "logo_url") val logoUrl: String?,
    val category: String,
    @ColumnInfo(name = "stream_type") val type: String,
    @ColumnInfo(name = "tvg_id") val tvgId: String?,
    @ColumnInfo(name = "tvg_name") val tvgName: String?,
    @ColumnInfo(name = "channel_number") val channelNumber: Int,
    @ColumnInfo(name = "is_favorite") val isFavorite: Boolean = false,
    @ColumnInfo(name = "last_watched_at") val lastWatchedAt: Long? = null,
    @ColumnInfo(name = "resume_position_ms") val resumePositionMs: Long = 0,
    @ColumnInfo(name = "duration_ms") val durationMs: Long = 0,
    @ColumnInfo(name = "catchup_type") val catchupLabel: String? = null,
    @ColumnInfo(name = "catchup_days") val catchupDays: Int? = null,
    val releaseYear: String? = null,
    val plot: String? = null,
    val rating: String? = null,
)
