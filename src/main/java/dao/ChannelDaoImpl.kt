/*
 * Implements the channel and playlist DAOs over one Room database. Inserts go through DaoAdapter's
 * insert-or-replace statements, updates through shared UpdateStatement objects, and reads through
 * query(), which binds every argument as a string. Reads returning Flow observe the channels or
 * playlists table and re-run on each invalidation, while suspend reads run once. Results are typed
 * by cast(), so each method's declared type must match what its query object produces.
 */
package dao

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import app.data.channel.ChannelDao
import app.data.channel.ChannelListQuery
import app.data.channel.FlagUpdateTask
import app.data.channel.LibraryUpdate
import app.data.channel.PlaylistDao
import app.data.channel.PlaylistQuery
import com.ralbedex.playerpro.data.local.entities.ChannelEntity
import com.ralbedex.playerpro.data.local.entities.PlaylistEntity
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/** The channel and playlist DAO implementation over BtiDatabase_Impl. */
class ChannelDaoImpl(@JvmField val database: RoomDatabase) : ChannelDao, PlaylistDao {
    /**
     * Kinds 0 and 1 give the channels and playlists INSERT OR REPLACE, so re-inserting an existing
     * id replaces the whole row, including its favorite and resume columns.
     */
    private val channelAdapter = DaoAdapter(database, 0)
    private val playlistAdapter = DaoAdapter(database, 1)
    /**
     * Kind 0 is the channels favorite UPDATE and kind 5 the delete by playlist and stream type;
     * both are exposed as Java fields rather than kept private.
     */
    @JvmField val flagStatement = UpdateStatement(database, 0)
    @JvmField val pairStatement = UpdateStatement(database, 5)
    private val resumeStatement = UpdateStatement(database, 6)

    override suspend fun insertAll(channels: List<ChannelEntity>) {
        channelAdapter.insertAll(channels)
    }

    override suspend fun insertPlaylists(playlists: List<PlaylistEntity>) {
        playlistAdapter.insertAll(playlists)
    }

    override suspend fun updateFavorite(id: String, isFavorite: Boolean) {
        CoroutinesRoom.execute(database, true, FlagUpdateTask(0, this, id, isFavorite))
    }

    override suspend fun deleteByPlaylistAndType(playlistId: String, type: String) {
        CoroutinesRoom.execute(database, true, LibraryUpdate(playlistId, type, 0, this))
    }

    /**
     * Each read passes a distinct kind, 0 to 8, to ChannelListQuery together with its bound query.
     */
    override fun getCategories(playlistId: String, type: String): Flow<List<String>> =
        channelFlow(0, "SELECT DISTINCT category FROM channels WHERE playlist_id = ? AND stream_type = ? ORDER BY category ASC", playlistId, type)

    override fun getChannelsByCategory(playlistId: String, type: String, category: String): Flow<List<ChannelEntity>> =
        channelFlow(1, "SELECT * FROM channels WHERE playlist_id = ? AND stream_type = ? AND category = ? ORDER BY channel_number ASC", playlistId, type, category)

    override fun getFavorites(playlistId: String, type: String): Flow<List<ChannelEntity>> =
        channelFlow(2, "SELECT * FROM channels WHERE playlist_id = ? AND stream_type = ? AND is_favorite = 1 ORDER BY name ASC", playlistId, type)

    /**
     * The term is matched as a substring by LIKE, so % and _ in it act as wildcards, and at most
     * 100 rows come back.
     */
    override fun searchChannels(playlistId: String, type: String, query: String): Flow<List<ChannelEntity>> =
        channelFlow(3, "SELECT * FROM channels WHERE playlist_id = ? AND stream_type = ? AND name LIKE '%' || ? || '%' ORDER BY name ASC LIMIT 100", playlistId, type, query)

    override fun getChannelsByType(playlistId: String, type: String): Flow<List<ChannelEntity>> =
        channelFlow(4, "SELECT * FROM channels WHERE playlist_id = ? AND stream_type = ? ORDER BY channel_number ASC", playlistId, type)

    override fun getChannelCount(playlistId: String): Flow<Int> =
        channelFlow(5, "SELECT COUNT(*) FROM channels WHERE playlist_id = ?", playlistId)

    override suspend fun countChannels(playlistId: String): Int =
        channelOnce(6, "SELECT COUNT(*) FROM channels WHERE playlist_id = ?", playlistId)

    override fun getPlaylistChannels(playlistId: String): Flow<List<ChannelEntity>> =
        channelFlow(7, "SELECT * FROM channels WHERE playlist_id = ? ORDER BY channel_number ASC", playlistId)

    override suspend fun getChannelById(id: String): ChannelEntity? =
        channelOnce(8, "SELECT * FROM channels WHERE id = ?", id)

    /**
     * Binds in placeholder order: position, duration and watch time at 1 to 3 and the stream URL
     * at 4. Every channel row with that stream URL is updated.
     */
    override suspend fun updateResumePosition(streamUrl: String, positionMs: Long, durationMs: Long, watchedAt: Long) {
        CoroutinesRoom.execute(database, true, Callable {
            val statement = resumeStatement.acquire()
            statement.bindLong(1, positionMs)
            statement.bindLong(2, durationMs)
            statement.bindLong(3, watchedAt)
            statement.bindString(4, streamUrl)
            try {
                database.runInTransaction(Callable { statement.executeUpdateDelete() })
            } finally {
                // Releasing in finally returns the shared statement for reuse even when the update
                // throws.
                resumeStatement.release(statement)
            }
        })
    }

    /**
     * Observes only the playlists table, so channel writes do not re-run this query.
     */
    override fun getAllPlaylists(): Flow<List<PlaylistEntity>> =
        CoroutinesRoom.createFlow(database, false, arrayOf("playlists"), PlaylistQuery(this, query("SELECT * FROM playlists ORDER BY sort_order ASC"), 0)).cast()

    override suspend fun getPlaylists(): List<PlaylistEntity> =
        CoroutinesRoom.execute(database, false, CancellationSignal(), PlaylistQuery(this, query("SELECT * FROM playlists ORDER BY sort_order ASC"), 1)).cast()

    override suspend fun getPlaylistById(id: String): PlaylistEntity? =
        CoroutinesRoom.execute(database, false, CancellationSignal(), PlaylistQuery(this, query("SELECT * FROM playlists WHERE id = ?", id), 2)).cast()

    /**
     * For example, getChannelsByType("p1", "LIVE") binds p1 at 1 and LIVE at 2, and the flow emits
     * a new list after each write to channels.
     */
    private fun <T> channelFlow(kind: Int, sql: String, vararg args: String): Flow<T> =
        CoroutinesRoom.createFlow(database, false, arrayOf("channels"), ChannelListQuery(this, query(sql, *args), kind)).cast()

    private suspend fun <T> channelOnce(kind: Int, sql: String, vararg args: String): T =
        CoroutinesRoom.execute(database, false, CancellationSignal(), ChannelListQuery(this, query(sql, *args), kind)).cast()
}

/** A query with each argument bound as a string, in order. */
internal fun query(sql: String, vararg args: String): RoomSQLiteQuery =
    RoomSQLiteQuery.acquire(sql, args.size).apply { args.forEachIndexed { i, arg -> bindString(i + 1, arg) } }

/**
 * Unchecked: a wrong T fails only where the caller uses the result as that type, with a
 * ClassCastException there.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> Any?.cast(): T = this as T
