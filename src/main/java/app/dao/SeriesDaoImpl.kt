/*
 * Implements SeriesDao on a RoomDatabase. Inserts go through two DaoAdapter instances on the same
 * database. The favourite update and the two playlist deletes are handed to CoroutinesRoom.execute
 * as task objects that receive this DAO. The statements are exposed as plain public JVM fields.
 * The lookup by id builds a bound query and runs it through SeriesQuery.
 */
package app.dao

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import app.data.channel.FlagUpdateTask
import app.data.channel.LibraryDelete
import app.data.channel.SeriesDao
import app.data.channel.SeriesQuery
import com.ralbedex.playerpro.data.local.entities.EpisodeEntity
import com.ralbedex.playerpro.data.local.entities.SeriesEntity
import dao.UpdateStatement
import dao.query
import dao.DaoAdapter

/** The series DAO implementation over BtiDatabase_Impl. */
class SeriesDaoImpl(@JvmField val database: RoomDatabase) : SeriesDao {
    private val seriesAdapter = DaoAdapter(database, 2)
    private val episodeAdapter = DaoAdapter(database, 3)
    @JvmField val flagStatement = UpdateStatement(database, 1)
    @JvmField val keyStatement = UpdateStatement(database, 2)
    @JvmField val secondKeyStatement = UpdateStatement(database, 3)
    @JvmField val pairStatement = UpdateStatement(database, 4)

    override suspend fun insertAll(series: List<SeriesEntity>) {
        seriesAdapter.insertAll(series)
    }

    override suspend fun insertEpisodes(episodes: List<EpisodeEntity>) {
        episodeAdapter.insertAll(episodes)
    }

    override suspend fun updateFavorite(id: String, isFavorite: Boolean) {
        // The true argument runs the task inside a transaction, so the update either commits whole
        // or not at all.
        CoroutinesRoom.execute(database, true, FlagUpdateTask(1, this, id, isFavorite))
    }

    override suspend fun deleteEpisodesByPlaylist(playlistId: String) {
        // The same task type serves both deletes; only its last argument differs from the call
        // below.
        CoroutinesRoom.execute(database, true, LibraryDelete(this, playlistId, 0))
    }

    override suspend fun deleteSeriesByPlaylist(playlistId: String) {
        CoroutinesRoom.execute(database, true, LibraryDelete(this, playlistId, 1))
    }

    override suspend fun getSeriesById(id: String): SeriesEntity? {
        val query = query("SELECT * FROM series WHERE id = ?", id)
        // The false argument reads without a transaction, and the CancellationSignal lets the
        // query stop with the calling coroutine. The nullable cast passes a null result through as
        // null.
        return CoroutinesRoom.execute(database, false, CancellationSignal(), SeriesQuery(this, query, 4)) as SeriesEntity?
    }
}
