package app.data.channel

import com.ralbedex.playerpro.data.local.entities.EpisodeEntity
import com.ralbedex.playerpro.data.local.entities.SeriesEntity

/** Series and their episodes. The series screens run their queries through SeriesQuery themselves. */
interface SeriesDao {
    suspend fun insertAll(series: List<SeriesEntity>)

    suspend fun insertEpisodes(episodes: List<EpisodeEntity>)

    suspend fun updateFavorite(id: String, isFavorite: Boolean)

    /** Deletes the episodes of a playlist's series, before that playlist is imported again. */
    suspend fun deleteEpisodesByPlaylist(playlistId: String)

    /** Deletes a playlist's series. */
    suspend fun deleteSeriesByPlaylist(playlistId: String)

    suspend fun getSeriesById(id: String): SeriesEntity?
}
