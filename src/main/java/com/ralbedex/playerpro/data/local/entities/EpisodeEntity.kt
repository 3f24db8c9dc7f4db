/*
 * Maps a row of the episodes table, tied to its series only by seriesId. Its episodes are removed
 * through that series' playlist, and watched state and resume position start at false and 0.
 */
package com.ralbedex.playerpro.data.local.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "episodes")
data class EpisodeEntity(
    @PrimaryKey val id: String,
    @ColumnInfo(name = "series_id") val seriesId: String,
    @ColumnInfo(name = "season_number") val seasonNumber: Int,
    @ColumnInfo(name = "episode_number") val episodeNumber: Int,
    val title: String,
    @ColumnInfo(name = "stream_url") val streamUrl: String,
    @ColumnInfo(name = "is_watched") val isWatched: Boolean = false,
    @ColumnInfo(name = "resume_position_ms") val resumePositionMs: Long = 0,
    @ColumnInfo(name = "duration_ms") val durationMs: Long = 0,
)
