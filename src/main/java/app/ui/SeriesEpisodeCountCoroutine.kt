/*
 * Loads episodes for a series only when the local database holds none for it. It counts the stored
 * episodes through a Room query on the DAO's database, and on a count of zero it fetches episodes
 * on the IO dispatcher while the loading flag is set.
 */
package app.ui

import android.os.CancellationSignal
import androidx.compose.runtime.MutableState
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.dao.SeriesDaoImpl
import com.ralbedex.playerpro.data.local.entities.SeriesEntity
import app.identity.SeriesEpisodeFetcher
import app.data.channel.SeriesQuery
import app.data.channel.SeriesDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SeriesEpisodeCountCoroutine(val seriesDao: SeriesDao, val series: SeriesEntity, val repository: SeriesEpisodeFetcher, val loadingState: MutableState<Boolean>) {
    suspend fun run() {
        val id = series.id
        // The DAO must be a SeriesDaoImpl, since its database is needed to run the query.
        val dao = seriesDao as SeriesDaoImpl
        val query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM episodes WHERE series_id = ?", 1)
        query.bindString(1, id)
        val signal = CancellationSignal()
        val callable = SeriesQuery(dao, query, 7)
        val count: Int = CoroutinesRoom.execute(dao.database, false, signal, callable) as Int
        // Episodes are only loaded when none are stored for this series yet
        if (count != 0) {
            return
        }
        loadingState.value = true
        try {
            withContext(Dispatchers.IO) {
                repository.fetchEpisodes(series)
            }
        } finally {
            // Loading is cleared in finally, so it returns to false even when the fetch throws or
            // is cancelled.
            loadingState.value = false
        }
    }
}
