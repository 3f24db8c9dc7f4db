package app.data.channel

import com.ralbedex.playerpro.data.local.entities.ChannelEntity
import kotlinx.coroutines.flow.Flow

/** Channels, movies and series lines of the playlists; type is "LIVE", "VOD" or "SERIES". */
interface ChannelDao {
    suspend fun insertAll(channels: List<ChannelEntity>)

    suspend fun updateFavorite(id: String, isFavorite: Boolean)

    /** Deletes a playlist's rows of one type, before that playlist is imported again. */
    suspend fun deleteByPlaylistAndType(playlistId: String, type: String)

    fun getCategories(playlistId: String, type: String): Flow<List<String>>

    fun getChannelsByCategory(playlistId: String, type: String, category: String): Flow<List<ChannelEntity>>

    fun getFavorites(playlistId: String, type: String): Flow<List<ChannelEntity>>

    fun searchChannels(playlistId: String, type: String, query: String): Flow<List<ChannelEntity>>

    fun getChannelsByType(playlistId: String, type: String): Flow<List<ChannelEntity>>

    fun getChannelCount(playlistId: String): Flow<Int>

    suspend fun countChannels(playlistId: String): Int

    fun getPlaylistChannels(playlistId: String): Flow<List<ChannelEntity>>

    suspend fun getChannelById(id: String): ChannelEntity?

    /** Where a movie was left: its position and duration, and when, on the rows of its stream URL. */
    suspend fun updateResumePosition(streamUrl: String, positionMs: Long, durationMs: Long, watchedAt: Long)
}
