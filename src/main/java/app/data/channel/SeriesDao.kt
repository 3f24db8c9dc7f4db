package app.data.channel

import com.ralbedex.playerpro.data.local.entities.EpisodeEntity
import com.ralbedex.playerpro.data.local.entities.SeriesEntity

/** Series and their episodes. The series screens run their queries through SeriesQuery themselves. */
interface SeriesDao {
    suspend fun insertAll(series: List<SeriesEntity>)

    suspend fun insertEpisodes(episodes: List<EpisodeEntity>)

    suspend fun updateFavorite(id: String, isFavorite: Boolean)

    suspend fun getSeriesById(id: String): SeriesEntity?
}
