/*
 * Walks the real MainActivity from Home to the series screen over rows inserted straight into its
 * seriesDao. It checks the category chips, the name search, the season and episode lists, the
 * favourite flag and the PlayerState that an episode opens. Every step waits, because the grid and
 * detail follow database flows asynchronously; waitShown and waitGone poll the semantics tree for
 * up to 5 s. The steps build on each other: the Drama chip picked early is the category the
 * player's previousState carries at the end.
 */
package app.series

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.ui.screen.HomeState
import app.ui.screen.SeriesState
import app.ui.screen.PlayerState
import com.ralbedex.playerpro.data.local.entities.EpisodeEntity
import com.ralbedex.playerpro.data.local.entities.SeriesEntity
import com.ralbedex.playerpro.launchApp
import com.ralbedex.playerpro.ui.MainActivity
import com.ralbedex.playerpro.waitFor
import kotlinx.coroutines.runBlocking
import com.ralbedex.playerpro.markPlaylistsSynced
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.AndroidKeyStoreStandIn

@RunWith(RobolectricTestRunner::class)
class SeriesScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        // Not the first start, so no playlist import runs.
        markPlaylistsSynced()
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun waitShown(text: String) = compose.waitFor(5_000) { shown(text) }

    /** The grid follows its flow asynchronously: waits until [text] is gone. */
    private fun waitGone(text: String) = compose.waitFor(5_000) { !shown(text) }

    @Test
    fun categoryChipsSeasonsAndEpisodePlay() {
        compose.launchApp { it.playbackState.value == HomeState }.use { scenario ->
            lateinit var activity: MainActivity
            scenario.onActivity { activity = it }
            val dao = activity.seriesDao
            runBlocking {
                // Two categories, Comedy and Drama; the test expects the screen to open on Comedy,
                // so at first only Beta shows.
                dao.insertAll(listOf(
                    SeriesEntity("s1", "p1", "Alpha", null, category = "Drama"),
                    SeriesEntity("s2", "p1", "Beta", null, category = "Comedy"),
                    SeriesEntity("s3", "p1", "Gamma", null, category = "Drama"),
                ))
                // Series s1 gets two episodes in season 1 and one in season 2, so the detail has
                // two season choices.
                dao.insertEpisodes(listOf(
                    EpisodeEntity("e1", "s1", 1, 1, "Pilot", "http://127.0.0.1/e1.mp4"),
                    EpisodeEntity("e2", "s1", 1, 2, "Second", "http://127.0.0.1/e2.mp4"),
                    EpisodeEntity("e3", "s1", 2, 1, "Return", "http://127.0.0.1/e3.mp4"),
                ))
            }
            compose.onNodeWithText("Series").performClick()
            // SeriesState() with no arguments means no category or series has been chosen yet.
            compose.waitFor(5_000) { activity.playbackState.value == SeriesState() }

            // With no category passed, the screen opens on the first one; a chip switches the grid to its category.
            waitShown("Beta")
            waitGone("Alpha")
            compose.onNodeWithText("Drama").performClick()
            waitShown("Gamma")
            assertEquals(true, shown("Alpha"))
            waitGone("Beta")

            // The search field filters by name across categories.
            compose.onNode(hasSetTextAction()).performTextInput("et")
            // Only Beta's name contains "et", so it shows although the Drama chip is selected, and
            // Gamma drops out.
            waitShown("Beta")
            waitGone("Gamma")
            compose.onNode(hasSetTextAction()).performTextClearance()
            // Clearing the query brings back the Drama grid.
            waitShown("Gamma")

            // A series' detail lists its seasons and the chosen season's episodes.
            compose.onNodeWithText("Alpha").performClick()
            waitShown("Season 2")
            // Episodes are labelled "E<episode>. <title>"; the detail opens on season 1, whose two
            // episodes show.
            waitShown("E2. Second")
            assertEquals(true, shown("E1. Pilot"))
            compose.onNodeWithText("Season 2").performClick()
            // Episode numbers restart per season: e3 is season 2, episode 1, so it shows as "E1.
            // Return".
            waitShown("E1. Return")
            waitGone("E1. Pilot")

            // The favourite button stores the flag.
            compose.onNodeWithContentDescription("Favorite").performClick()
            // The write is asynchronous, so this reads the row back through the DAO until
            // isFavorite is set.
            compose.waitFor(5_000) { runBlocking { dao.getSeriesById("s1") }!!.isFavorite }

            // Playing an episode opens the player with the series screen behind it.
            compose.onNodeWithText("E1. Return").performClick()
            compose.waitFor(5_000) { activity.playbackState.value is PlayerState }
            val item = activity.playbackState.value as PlayerState
            // The title joins the series name and the S<season>E<episode> code with the episode
            // title: Alpha, 2, 1, Return.
            assertEquals("Alpha - S2E1: Return", item.title)
            assertEquals("http://127.0.0.1/e3.mp4", item.url)
            // previousState keeps the Drama category and the series id s1, the screen that sits
            // behind the player.
            assertEquals(SeriesState("Drama", "s1"), item.previousState)
        }
    }
}
