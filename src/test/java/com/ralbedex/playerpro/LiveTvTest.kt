/*
 * Tests the live TV channel screen in two ways. LiveTvTest runs the real MainActivity against
 * DevicePanelStandIn's demo playlist and follows categories, the selected-channel preview, the
 * second click that opens the player, and back. LiveTvScreenTest sets ChannelScreen alone over an
 * in-memory Room database whose query and transaction executors are the main executor, so the
 * looper steps in waitFor run its queries. Each of its tests inserts channels across two playlists
 * and three stream types, then checks search, favourites and the order of back steps. Both classes
 * poll screenTexts through waitFor, because the lists load asynchronously.
 */
package com.ralbedex.playerpro

import android.app.Application
import android.view.KeyEvent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.codec.StreamPlayer
import app.ui.ChannelScreen
import app.ui.screen.HomeState
import app.ui.screen.LiveCategoryState
import app.ui.screen.PlayerState
import com.ralbedex.playerpro.data.local.BtiDatabase
import com.ralbedex.playerpro.data.local.entities.ChannelEntity
import com.ralbedex.playerpro.ui.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.AndroidKeyStoreStandIn
import stubs.DevicePanelStandIn

/**
 * Shown once a channel is selected while the screen stays on its category; the tests use it to
 * tell selection apart from the full-screen player.
 */
private const val PLAYING = "\u25cf Playing (Press OK for Fullscreen)"

/** The live screen as a user reaches it: Home, Live TV, a category, a channel selected and then opened. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
class LiveTvTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun categoriesChannelsAndTheSecondClickOpenThePlayer() {
        AndroidKeyStoreStandIn.install()
        DevicePanelStandIn().use {
            compose.launchApp { it.playbackState.value == HomeState }.use { scenario ->
                lateinit var activity: MainActivity
                scenario.onActivity { activity = it }
                // Channels reach the database only after launch, so this waits until playlist demo
                // has at least one before opening Live TV.
                compose.waitFor { runBlocking { activity.channelDao.countChannels("demo") } > 0 }
                compose.onNodeWithText("Live TV").performClick()
                // The active playlist "demo" has two live categories; the first opens, its movies and series stay out.
                compose.waitFor { compose.screenTexts().containsAll(listOf("News", "Sport", "Demo News HD")) }
                assertFalse(compose.screenTexts().any { it in listOf("Movies", "Demo Sport", "Demo Radio One") })

                compose.onNodeWithText("Sport").performClick()
                // Both conditions are needed: the Sport list must replace the News list, not just
                // be added to it.
                compose.waitFor { "Demo Sport" in compose.screenTexts() && "Demo News HD" !in compose.screenTexts() }
                // The first click only selects the channel; the state stays a LiveCategoryState.
                compose.onNodeWithText("Demo Sport").performClick()
                compose.waitFor { PLAYING in compose.screenTexts() }
                assertTrue(activity.playbackState.value is LiveCategoryState)

                // Once the channel is selected its name appears more than once, hence onFirst;
                // this second click opens the player.
                compose.onAllNodesWithText("Demo Sport").onFirst().performClick()
                compose.waitFor { activity.playbackState.value is PlayerState }
                val item = activity.playbackState.value as PlayerState
                // single() also asserts that Sport holds exactly one live channel.
                val sport = runBlocking { activity.channelDao.getChannelsByCategory("demo", "LIVE", "Sport").first() }.single()
                assertEquals(listOf("Demo Sport", sport.streamUrl, "LIVE"), listOf(item.title, item.url, item.streamType))
                // The player gets the category's channel list, here Sport's single channel.
                assertEquals(listOf(sport), item.channels)
                // previousState holds the category and the channel id, which the back step below
                // is expected to restore.
                assertEquals(LiveCategoryState("Sport", sport.id), item.previousState)

                // Back from the player returns to the category with the channel selected again.
                scenario.onActivity { it.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)) }
                compose.waitFor { PLAYING in compose.screenTexts() }
                assertTrue(compose.screenTexts().containsAll(listOf("Sport", "Demo Sport")))
            }
        }
    }
}

/**
 * The live screen alone, on an in-memory database: search, favourites and back. The database does all its work on the
 * main looper, which waitFor runs: the rule's composition takes a result on the thread that hands it over.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w960dp-h540dp-land-mdpi")
class LiveTvScreenTest {
    @get:Rule
    val compose = createComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * allowMainThreadQueries and the main executor for queries and transactions keep all Room work
     * on the main looper that waitFor idles.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, BtiDatabase::class.java).allowMainThreadQueries()
        .setQueryExecutor(context.mainExecutor).setTransactionExecutor(context.mainExecutor).build()
    /**
     * Created on first use and released in tearDown before the database closes.
     */
    private val player by lazy { StreamPlayer(context, OkHttpClient()) }
    /**
     * Set by ChannelScreen's open callback to the channel and the list it was opened from.
     */
    private var opened: Pair<ChannelEntity, List<ChannelEntity>>? = null
    /**
     * Counts calls to the leave callback; backClearsTheQueryThenThePickedCategoryThenLeaves
     * expects exactly one.
     */
    private var left = 0

    @After
    fun tearDown() {
        player.release()
        db.close()
    }

    private fun channel(id: String, playlist: String, name: String, category: String, type: String, number: Int) =
        ChannelEntity(id, playlist, name, "http://127.0.0.1:9/$id.ts", null, category, type, null, null, number)

    private fun showScreen() {
        // Unconfined starts the insert on this thread, but Room finishes it on the main executor,
        // so completion is awaited by idling the looper.
        val insert = CoroutineScope(Dispatchers.Unconfined).launch {
            db.channelDao().insertAll(listOf(
                channel("n1", "p1", "News One", "News", "LIVE", 1), channel("n2", "p1", "News Two", "News", "LIVE", 2),
                channel("s1", "p1", "Sport One", "Sport", "LIVE", 3), channel("f1", "p1", "Sport Film", "Films", "VOD", 4),
                channel("e1", "p1", "Sportsday S01E01", "Sportsday", "SERIES", 5),
                channel("o1", "p2", "Other News", "Other", "LIVE", 1),
            ))
        }
        compose.waitFor { insert.isCompleted }
        // Only playlist p1 is shown, so p2's Other News must stay out.
        compose.setContent { ChannelScreen("p1", db.channelDao(), player, null, null, { left++ }) { c, list -> opened = c to list } }
        // The screen opens on the first live category, News, with its two channels.
        compose.waitFor { compose.screenTexts().containsAll(listOf("News", "Sport", "News One", "News Two")) }
    }

    /**
     * Reads favourites straight from the channels table, apart from the DAO, with is_favorite
     * stored as 1.
     */
    private fun favourites(): List<String> = db.query("SELECT id FROM channels WHERE is_favorite = ?", arrayOf(1)).use { c ->
        generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
    }
    @Test
    fun searchFindsByPartOfTheNameAndAnEmptyQueryLeavesTheListWhole() {
        showScreen()
        assertFalse(compose.screenTexts().any { it in listOf("Films", "Sportsday", "Other", "Sport One", "Other News") })
        // "port" matches Sport One, Sport Film and Sportsday S01E01 by name, but only the live
        // Sport One is listed, counted as "1 channels".
        compose.onNode(hasSetTextAction()).performTextInput("port")
        // The playlist's live channels whose names hold the text, in place of the category: not its movies or series.
        compose.waitFor { compose.screenTexts().containsAll(listOf("Sport One", "1 channels")) }
        assertFalse(compose.screenTexts().any { it in listOf("News One", "News Two", "Sport Film", "Sportsday S01E01") })
        compose.onNode(hasSetTextAction()).performTextClearance()
        // With the query emptied, the News category comes back with its count of 2.
        compose.waitFor { compose.screenTexts().containsAll(listOf("News One", "News Two", "2 channels")) }
        assertFalse("Sport One" in compose.screenTexts())
    }

    @Test
    fun favouriteTogglesOnTheSelectedChannel() {
        showScreen()
        // A first click selects News Two and shows its favourite button, labelled "Favorite".
        compose.onNodeWithText("News Two").performClick()
        compose.waitFor { "Favorite" in compose.screenTexts() }
        compose.onNodeWithText("Favorite").performClick()
        compose.waitFor { "Favorited" in compose.screenTexts() }
        // Only n2 is flagged; the label turns to "Favorited" once the row is written.
        assertEquals(listOf("n2"), favourites())
        compose.onNodeWithText("Favorited").performClick()
        compose.waitFor { "Favorite" in compose.screenTexts() }
        assertEquals(emptyList<String>(), favourites())
        // The second click on the selected channel opens it with its list.
        compose.onAllNodesWithText("News Two").onFirst().performClick()
        compose.waitFor { opened != null }
        assertEquals("n2", opened!!.first.id)
        assertEquals(listOf("n1", "n2"), opened!!.second.map { it.id })
    }

    @Test
    fun backClearsTheQueryThenThePickedCategoryThenLeaves() {
        showScreen()
        compose.onNode(hasSetTextAction()).performTextInput("port")
        compose.waitFor { "1 channels" in compose.screenTexts() }
        // The first back only clears the query and returns to News.
        compose.onNodeWithContentDescription("Back").performClick()
        compose.waitFor { "News One" in compose.screenTexts() }
        compose.onNodeWithText("Sport").performClick()
        compose.waitFor { "Sport One" in compose.screenTexts() }
        // The second back drops the picked Sport category and returns to the first one, without
        // leaving.
        compose.onNodeWithContentDescription("Back").performClick()
        compose.waitFor { "News One" in compose.screenTexts() }
        assertEquals(0, left)
        // With neither a query nor a picked category left, back calls the leave callback.
        compose.onNodeWithContentDescription("Back").performClick()
        compose.waitFor { left == 1 }
    }
}
