/*
 * Maps a row of the series table. name and posterUrl are stored in the title and coverUrl columns,
 * and is_favorite and series_id_raw are changed by UpdateStatement kinds 1 and 4.
 */
package com.ralbedex.playerpro.data.local.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "series")
data class SeriesEntity(
    @PrimaryKey val id: String,
    @ColumnInfo(name = "playlist_id") val playlistId: String,
    @ColumnInfo(name = "title") val name: String,
    @ColumnInfo(name = "coverUrl") val posterUrl: String?,
    val plot: String? = null,
    val category: String,
    val rating: String? = null,
    @ColumnInfo(name = "is_favorite") val isFavorite: Boolean = false,
    @ColumnInfo(name = "series_id_raw") val seriesIdRaw: String? = null,
)
