/*
 * Checks the Room DAOs and the EPG purge against a new in-memory BtiDatabase for each test.
 * Channel tests cover listing categories, filtering by category and type, ordering by number and
 * counting. Favourites are flipped through ToggleFavoriteJob and read back. Series queries run
 * through SeriesQuery under CoroutinesRoom's flow and execute calls. The purge task runs directly,
 * and the titles left in epg_programs are listed afterwards.
 */
package app.data.channel

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.room.CoroutinesRoom
import androidx.room.Room
import androidx.room.RoomSQLiteQuery
import androidx.test.core.app.ApplicationProvider
import app.dao.SeriesDaoImpl
import app.ui.PurgeEpgDataTask
import app.ui.ToggleFavoriteJob
import com.ralbedex.playerpro.data.local.BtiDatabase
import com.ralbedex.playerpro.data.local.entities.ChannelEntity
import com.ralbedex.playerpro.data.local.entities.EpisodeEntity
import com.ralbedex.playerpro.data.local.entities.SeriesEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataLayerTest {
    private lateinit var db: BtiDatabase

    @Before
    fun setUp() {
        // In memory, so each test starts with empty tables and nothing outlives db.close().
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), BtiDatabase::class.java).build()
    }

    @After
    fun tearDown() = db.close()

    /**
     * Every channel belongs to playlist "p1"; the last argument is the number the category list
     * sorts by.
     */
    private fun channel(id: String, category: String, type: String, number: Int) =
        ChannelEntity(id, "p1", "Channel $id", "http://127.0.0.1/$id", null, category, type, null, null, number)

    @Test
    fun channelsComeBackByCategoryAndType() = runBlocking {
        val dao = db.channelDao()
        dao.insertAll(listOf(channel("a", "News", "LIVE", 2), channel("b", "Sport", "LIVE", 1),
            channel("c", "News", "LIVE", 1), channel("d", "News", "VOD", 3)))
        // News appears once although it has two LIVE rows, and the VOD row adds nothing to the
        // LIVE categories.
        assertEquals(listOf("News", "Sport"), dao.getCategories("p1", "LIVE").first())
        // c (number 1) comes before a (number 2), and d is left out because it is VOD.
        assertEquals(listOf("c", "a"), dao.getChannelsByCategory("p1", "LIVE", "News").first().map { it.id })
        assertEquals(listOf("d"), dao.getChannelsByCategory("p1", "VOD", "News").first().map { it.id })
        // The count covers all four rows, whatever their type or category.
        assertEquals(4, dao.countChannels("p1"))
    }

    @Test
    fun favouriteTogglesAndReadsBack() = runBlocking {
        val dao = db.channelDao()
        val original = channel("a", "News", "LIVE", 1)
        dao.insertAll(listOf(original))
        val state = mutableStateOf(original)
        // The asserts just below expect the flag to be set in both the state and the stored row as
        // soon as this call returns.
        ToggleFavoriteJob(dao, original, state)
        assertTrue(state.value.isFavorite)
        assertEquals(true, dao.getChannelById("a")?.isFavorite)
        assertEquals(listOf("a"), dao.getFavorites("p1", "LIVE").first().map { it.id })
        // Series favourites go through updateFavorite and read back through getSeriesById.
        db.seriesDao().insertAll(listOf(SeriesEntity("s1", "p1", "Show", null, category = "Drama")))
        db.seriesDao().updateFavorite("s1", true)
        assertEquals(true, db.seriesDao().getSeriesById("s1")?.isFavorite)
    }

    @Test
    fun seriesReturnsSeasonsAndEpisodeCount() = runBlocking {
        // The cast gives access to the DAO's database, which SeriesQuery and the CoroutinesRoom
        // calls need.
        val dao = db.seriesDao() as SeriesDaoImpl
        dao.insertAll(listOf(SeriesEntity("s1", "p1", "Show", null, category = "Drama")))
        dao.insertEpisodes(listOf(EpisodeEntity("e1", "s1", 2, 1, "Show S02E01", "u1"),
            EpisodeEntity("e2", "s1", 1, 2, "Show S01E02", "u2"), EpisodeEntity("e3", "s1", 1, 1, "Show S01E01", "u3")))
        val seasons = RoomSQLiteQuery.acquire("SELECT DISTINCT season_number FROM episodes WHERE series_id = ? ORDER BY season_number ASC", 1)
        seasons.bindString(1, "s1")
        @Suppress("UNCHECKED_CAST")
        val seasonFlow = CoroutinesRoom.createFlow(dao.database, false, arrayOf("episodes"), SeriesQuery(dao, seasons, 5)) as Flow<List<Int>>
        // DISTINCT merges e2 and e3, which are both season 1, so the result is [1, 2] although e1
        // was inserted first.
        assertEquals(listOf(1, 2), seasonFlow.first())
        val episodes = RoomSQLiteQuery.acquire("SELECT * FROM episodes WHERE series_id = ? AND season_number = ? ORDER BY episode_number ASC", 2)
        episodes.bindString(1, "s1")
        // Binds season 1 to the second placeholder.
        episodes.bindLong(2, 1)
        @Suppress("UNCHECKED_CAST")
        val seasonOne = CoroutinesRoom.execute(dao.database, false, SeriesQuery(dao, episodes, 6)) as List<EpisodeEntity>
        // Within season 1, e3 (episode 1) comes before e2 (episode 2), whatever the insert order.
        assertEquals(listOf("e3", "e2"), seasonOne.map { it.id })
        val count = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM episodes WHERE series_id = ?", 1)
        count.bindString(1, "s1")
        assertEquals(3, CoroutinesRoom.execute(dao.database, false, SeriesQuery(dao, count, 7)))
    }

    @Test
    fun epgPurgeRemovesWhatEndsBeforeItsCutoff() = runBlocking {
        // 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms.
        val week = 7L * 24 * 60 * 60 * 1000
        val now = System.currentTimeMillis()
        val sql = db.openHelper.writableDatabase
        // Three programmes end one second ago, one minute short of a week ahead, and one minute
        // past a week ahead; each starts an hour before it ends.
        for ((title, end) in listOf("ended" to now - 1000, "this week" to now + week - 60_000, "next week" to now + week + 60_000)) {
            sql.execSQL("INSERT INTO epg_programs (channel_id, title, start_time, end_time) VALUES (?, ?, ?, ?)",
                arrayOf<Any>("c1", title, end - 3_600_000, end))
        }
        PurgeEpgDataTask(db, ApplicationProvider.getApplicationContext())()
        val left = sql.query("SELECT title FROM epg_programs").use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
        // The programme one minute short of a week ahead is also gone, so the cutoff lies between
        // it and the one kept.
        assertEquals(listOf("next week"), left)
    }
}
