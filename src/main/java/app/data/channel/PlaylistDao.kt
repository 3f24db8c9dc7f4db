/*
 * Declares playlist storage: a batch insert, all playlists as a Flow or as a one-shot read, and a
 * lookup by id.
 */
package app.data.channel

import com.ralbedex.playerpro.data.local.entities.PlaylistEntity
import kotlinx.coroutines.flow.Flow

interface PlaylistDao {
    suspend fun insertPlaylists(playlists: List<PlaylistEntity>)

    fun getAllPlaylists(): Flow<List<PlaylistEntity>>

    suspend fun getPlaylists(): List<PlaylistEntity>

    suspend fun getPlaylistById(id: String): PlaylistEntity?
}
