/*
 * Tests the playlist import without the UI. An in-memory Room BtiDatabase and one OkHttpClient are
 * shared by PlaylistIngestionWorker, parsePlaylist, SeriesEpisodeFetcher and
 * SeriesEpisodeCountCoroutine. The worker is built through Hilt's WorkerFactoryModule factory. Its
 * WorkerParameters run every task on the calling thread and record each progress Data in progress,
 * so tests can check the order of reports. Results are read with raw SQL through rows, or through
 * the DAOs. Network data comes from MockWebServer or DevicePanelStandIn.
 */
package com.ralbedex.playerpro.domain

import android.app.Application
import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.hilt.work.WorkerAssistedFactory
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.SerialExecutorImpl
import androidx.work.impl.utils.taskexecutor.TaskExecutor
import app.identity.SeriesEpisodeFetcher
import app.identity.LicenseManager
import app.identity.UNREACHABLE_URL
import app.identity.apiAt
import app.identity.parsePlaylist
import app.ui.SeriesEpisodeCountCoroutine
import com.google.common.util.concurrent.Futures
import com.ralbedex.playerpro.data.local.BtiDatabase
import com.ralbedex.playerpro.data.local.entities.PlaylistEntity
import com.ralbedex.playerpro.data.local.entities.SeriesEntity
import java.util.UUID
import java.util.concurrent.Executor
import javax.inject.Provider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.AndroidKeyStoreStandIn
import stubs.DevicePanelStandIn

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaylistSyncTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * One client serves the worker, the episode fetcher and get.
     */
    private val http = OkHttpClient()
    /**
     * Every progress Data the worker reports, in order, for checking after the work ends.
     */
    private val progress = mutableListOf<Data>()
    private lateinit var db: BtiDatabase

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        // In memory and rebuilt in each setUp, so every test starts with empty tables.
        db = Room.inMemoryDatabaseBuilder(context, BtiDatabase::class.java).build()
    }

    @After
    fun tearDown() = db.close()

    /** Worker parameters whose progress reports land in [progress]; everything runs on the calling thread. */
    private fun params(): WorkerParameters {
        // Runs each task at once on the caller, so background work and progress reports finish
        // before the call that started them returns.
        val direct = Executor { it.run() }
        val serial = SerialExecutorImpl(direct)
        val tasks = object : TaskExecutor {
            override fun getMainThreadExecutor() = direct
            override fun getSerialTaskExecutor() = serial
        }
        // The progress updater stores each Data in progress and reports success at once. The
        // foreground updater only reports success.
        return WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            direct, tasks, WorkerFactory.getDefaultWorkerFactory(),
            { _, _, data -> progress.add(data); Futures.immediateFuture(null) }, { _, _, _ -> Futures.immediateFuture(null) })
    }

    /** The worker as the app's HiltWorkerFactory makes it, under the map key SingletonCImpl gives. */
    private fun worker(panelUrl: String): PlaylistIngestionWorker {
        // Builds the worker with apiAt(panelUrl), the test database's DAOs and the shared HTTP
        // client.
        val factory = WorkerAssistedFactory { c, p ->
            PlaylistIngestionWorker(c, p, apiAt(panelUrl), LicenseManager(c), db.playlistDao(), db.channelDao(), db.seriesDao(), http)
        }
        // Hilt's worker factory looks workers up by their fully qualified class name, so the key
        // must equal PlaylistIngestionWorker's name.
        val key = "com.ralbedex.playerpro.domain.PlaylistIngestionWorker"
        val workers = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(
            mapOf(key to Provider<WorkerAssistedFactory<out ListenableWorker>> { factory }))
        // The cast fails the test if anything other than the worker comes back.
        return workers.createWorker(context, key, params()) as PlaylistIngestionWorker
    }

    private fun rows(sql: String): List<String> = db.openHelper.readableDatabase.query(sql).use { c ->
        generateSequence { if (c.moveToNext()) (0 until c.columnCount).joinToString("|") { c.getString(it) ?: "null" } else null }.toList()
    }

    /**
     * Returns only the HTTP status code and closes the response.
     */
    private fun get(url: String) = http.newCall(Request.Builder().url(url).build()).execute().use { it.code }

    @Test
    fun m3uImportsLiveVodAndSeriesWithEpisodesAndReplacesTheEarlierImport() = runBlocking {
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setBody("""
                #EXTM3U
                #EXTINF:-1 tvg-id="bbc.uk" tvg-name="BBC One" tvg-logo="http://img/bbc.png" group-title="UK News",BBC One HD
                http://h/live/u/p/1.ts
                #EXTINF:-1 tvg-id="" tvg-name="Film" tvg-logo="http://img/f.png" group-title="Cinema",Film (2020)
                http://h/movie/u/p/2.mp4
                #EXTINF:-1 tvg-name="Show S01E02" tvg-logo="http://img/s.png" group-title="Series Drama",Show S01E02
                http://h/series/u/p/3.mkv
                #EXTINF:-1 tvg-name="Show s2 e10" group-title="Series Drama",Show s2 e10
                http://h/series/u/p/4.mkv
            """.trimIndent()))
            // The second enqueued body is served to the second import below: one entry with no
            // group-title.
            server.enqueue(MockResponse().setBody("#EXTM3U\n#EXTINF:-1,Only\nhttp://h/live/u/p/9.ts\n"))
            val worker = worker(UNREACHABLE_URL)
            // Four entries are counted: one live, one VOD and two series episodes.
            assertEquals(4, worker.importPlaylist("p1", "Test", server.url("/list.m3u").toString(), 0, true))

            val channels = db.channelDao()
            assertEquals(listOf("BBC One HD|http://h/live/u/p/1.ts|http://img/bbc.png|UK News|bbc.uk|BBC One|1"),
                channels.getChannelsByType("p1", "LIVE").first().map { with(it) { "$name|$streamUrl|$logoUrl|$category|$tvgId|$tvgName|$channelNumber" } })
            // The empty tvg-id is stored as an empty string, which leaves nothing between Cinema
            // and Film. A null would print as null.
            assertEquals(listOf("Film (2020)|Cinema||Film"),
                channels.getChannelsByType("p1", "VOD").first().map { "${it.name}|${it.category}|${it.tvgId}|${it.tvgName}" })
            // Both series entries are also stored as channels of type SERIES.
            assertEquals(2, channels.getChannelsByType("p1", "SERIES").first().size)
            // The two entries merge into one series, Show, with the cover from the entry that has
            // a logo.
            assertEquals(listOf("Show|http://img/s.png|Series Drama"), rows("SELECT title, coverUrl, category FROM series"))
            // Season and episode are read from both S01E02 and the lower-case s2 e10, giving 1/2
            // and 2/10.
            assertEquals(listOf("1|2|Show S01E02|http://h/series/u/p/3.mkv", "2|10|Show s2 e10|http://h/series/u/p/4.mkv"),
                rows("SELECT season_number, episode_number, title, stream_url FROM episodes ORDER BY season_number"))
            // Two reports: 0 before parsing, then the total of 4.
            assertEquals(listOf(0, 4), progress.map { it.getInt(PlaylistIngestionWorker.KEY_CHANNELS, -1) })

            // A second import of the playlist replaces the first one's rows.
            assertEquals(1, worker.importPlaylist("p1", "Test", server.url("/list.m3u").toString(), 0, true))
            // An entry without a group-title is filed as Uncategorized.
            assertEquals(listOf("Only|Uncategorized"), rows("SELECT name, category FROM channels"))
            // The first import's series and episodes are gone too, not just its channels.
            assertEquals(listOf("0|0"), rows("SELECT (SELECT COUNT(*) FROM series), (SELECT COUNT(*) FROM episodes)"))
        }
    }

    @Test
    fun importerReportsRunningTotalsPerChunkOf2000() = runBlocking {
        // 4,500 entries of two lines each, all in the News group.
        val m3u = (1..4500).joinToString("\n", "#EXTM3U\n") { "#EXTINF:-1 group-title=\"News\",Channel $it\nhttp://h/live/$it.ts" }
        val totals = mutableListOf<Int>()
        assertEquals(4500, parsePlaylist("p1", m3u.byteInputStream(), db.channelDao(), { totals.add(it) }, db.seriesDao()))
        // The callback gets the running total after each chunk of 2000: 2000, 4000, then 4500 for
        // the last 500.
        assertEquals(listOf(2000, 4000, 4500), totals)
        assertEquals(4500, db.channelDao().countChannels("p1"))
    }

    @Test
    fun workerStoresTheDevicesPlaylistsAndImportsTheirM3u() = runBlocking {
        DevicePanelStandIn(0).use { panel ->
            val result = worker(panel.baseUrl).doWork()
            // 7 channels in all: Demo TV's 2 live, 3 series and 1 VOD make 6, and Demo Radio adds
            // 1.
            assertEquals(ListenableWorker.Result.success(Data.Builder().putInt(PlaylistIngestionWorker.KEY_CHANNELS, 7).build()), result)
            // Demo TV keeps the panel's server URL, username and expiry. Demo Radio has none of
            // them, stored as NULL.
            assertEquals(listOf("Demo TV|${panel.baseUrl}|demo|2099-12-31", "Demo Radio|null|null|null"),
                rows("SELECT name, server_url, username, expiry_date FROM playlists ORDER BY sort_order"))
            // Each playlist reports at its start and its end with the running total, so Demo Radio
            // goes from 6 to 7.
            assertEquals(listOf("Demo TV:0", "Demo TV:6", "Demo Radio:6", "Demo Radio:7"), progress.map {
                "${it.getString(PlaylistIngestionWorker.KEY_PLAYLIST)}:${it.getInt(PlaylistIngestionWorker.KEY_CHANNELS, -1)}"
            })
            assertEquals(listOf("LIVE|2", "SERIES|3", "VOD|1"),
                rows("SELECT stream_type, COUNT(*) FROM channels WHERE playlist_id = 'demo' GROUP BY stream_type ORDER BY stream_type"))
            assertEquals(listOf("Demo Radio One|Radio|radio.demo"), rows("SELECT name, category, tvg_id FROM channels WHERE playlist_id = 'radio'"))
            // Three episodes across two seasons, read in title order.
            assertEquals(listOf("1|1", "1|2", "2|1"), rows("SELECT season_number, episode_number FROM episodes ORDER BY title"))
            // The imported streams point back at the stand-in, which serves them.
            assertEquals(200, get(db.channelDao().getChannelsByType("demo", "VOD").first().single().streamUrl))

            // A second sync replaces rather than adds.
            assertEquals(result, worker(panel.baseUrl).doWork())
            // After the second run there are still 7 channels and 3 episodes.
            assertEquals(listOf("7|3"), rows("SELECT (SELECT COUNT(*) FROM channels), (SELECT COUNT(*) FROM episodes)"))
        }
        val failed = worker(UNREACHABLE_URL).doWork()
        // An unreachable panel makes doWork return a Failure rather than throw. Only the result's
        // class is compared.
        assertEquals(ListenableWorker.Result.Failure::class.java, failed.javaClass)
    }

    @Test
    fun openingASeriesWithoutEpisodesFetchesAndStoresThem() = runBlocking {
        DevicePanelStandIn(0).use { panel ->
            db.playlistDao().insertPlaylists(listOf(PlaylistEntity("demo", "Demo TV", "M3U", 0, true, 0, null,
                panel.baseUrl, "demo", "demo", null)))
            // The local id s30 differs from the raw id 30. The unknown series below changes only
            // the raw id to 99 to get no episodes.
            val series = SeriesEntity("s30", "demo", "Demo Drama", null, category = "Drama", seriesIdRaw = "30")
            db.seriesDao().insertAll(listOf(series))
            val fetcher = SeriesEpisodeFetcher(db.playlistDao(), db.channelDao(), db.seriesDao(), http)
            val loading = mutableStateOf(false)
            // The series has no episodes yet, so run fetches and stores them. loading is checked
            // as false once run returns.
            SeriesEpisodeCountCoroutine(db.seriesDao(), series, fetcher, loading).run()
            assertFalse(loading.value)
            val episodes = rows("SELECT season_number, episode_number, title, stream_url FROM episodes WHERE series_id = 's30' ORDER BY title")
            // Each stream URL is built from the base URL, series/, the two demo values, and the
            // episode id with its own extension.
            assertEquals(listOf("1|1|Demo Drama S01E01|${panel.baseUrl}series/demo/demo/401.mp4",
                "1|2|Demo Drama S01E02|${panel.baseUrl}series/demo/demo/402.mkv",
                "2|1|Demo Drama S02E01|${panel.baseUrl}series/demo/demo/403.mp4"), episodes)
            // DevicePanelStandIn answers the stored episode URL with 200.
            assertEquals(200, get("${panel.baseUrl}series/demo/demo/402.mkv"))

            // A series the server does not know gets no episodes, and opening it does not fail.
            val unknown = series.copy(id = "s99", seriesIdRaw = "99")
            db.seriesDao().insertAll(listOf(unknown))
            SeriesEpisodeCountCoroutine(db.seriesDao(), unknown, fetcher, loading).run()
            // COUNT comes back through rows as the string 0.
            assertEquals(listOf("0"), rows("SELECT COUNT(*) FROM episodes WHERE series_id = 's99'"))
        }
    }
}
