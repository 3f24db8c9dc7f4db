package app.ui

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import app.ui.screen.HomeState
import app.ui.screen.MovieCategoryState
import app.ui.screen.PlayerState
import com.ralbedex.playerpro.data.local.entities.ChannelEntity
import com.ralbedex.playerpro.data.local.entities.PlaylistEntity
import com.ralbedex.playerpro.launchApp
import com.ralbedex.playerpro.screenTexts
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
import org.robolectric.annotation.Config
import stubs.AndroidKeyStoreStandIn

@RunWith(RobolectricTestRunner::class)
// A TV screen, on which the detail's 680 dp card fits.
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
class MoviesScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        // Not the first start, so no playlist import runs.
        markPlaylistsSynced()
    }

    private fun shown(text: String) = text in compose.screenTexts()

    /** Waits until [text] shows and none of [gone] does (a list the grid replaces may take a frame to leave). */
    private fun waitShown(text: String, vararg gone: String) = compose.waitFor(5_000) { shown(text) && gone.none(::shown) }

    private fun entry(id: String, name: String, category: String, type: String, number: Int) =
        ChannelEntity(id, "p1", name, "http://127.0.0.1:9/$id.mp4", null, category, type, null, null, number)

    @Test
    fun categoryGridDetailFavouriteAndResume() {
        compose.launchApp { it.playbackState.value == HomeState }.use { scenario ->
            lateinit var activity: MainActivity
            scenario.onActivity { activity = it }
            val dao = activity.channelDao
            runBlocking {
                activity.playlistDao.insertPlaylists(listOf(PlaylistEntity("p1", "P1", "M3U", 0, true, 0L, null, null, null, null, null)))
                dao.insertAll(listOf(
                    entry("m1", "Big Film", "Action", "VOD", 1),
                    entry("m2", "Calm Film", "Drama", "VOD", 2)
                        .copy(resumePositionMs = 125_000, releaseYear = "2020", plot = "A quiet story.", rating = "7.5"),
                    entry("l1", "Big News", "Action", "LIVE", 3),
                ))
            }
            compose.onNodeWithText("Movies").performClick()
            compose.waitFor(5_000) { activity.playbackState.value == MovieCategoryState() }

            // The screen opens on the first movie category and lists only its movies; a category switches the grid.
            waitShown("Big Film", "Big News", "Calm Film")
            compose.onNodeWithText("Drama").performClick()
            waitShown("Calm Film", "Big Film")

            // The search lists the movies whose names match, whatever their category.
            compose.onNode(hasSetTextAction()).performTextInput("big")
            waitShown("Big Film", "Calm Film", "Big News")
            compose.onNode(hasSetTextAction()).performTextClearance()
            waitShown("Calm Film", "Big Film")

            // The detail shows the plot and offers to resume from the stored position.
            compose.onNodeWithText("Calm Film").performClick()
            waitShown("A quiet story.")
            assertEquals(true, shown("2 min"))

            // The favourite button (the detail's last) stores the flag, which the card's badge then shows, and a second
            // press clears it.
            fun favourite() = runBlocking { dao.getChannelById("m2") }!!.isFavorite
            fun badge() = compose.onAllNodesWithContentDescription("Favorite").fetchSemanticsNodes().isNotEmpty()
            compose.onAllNodes(hasClickAction()).onLast().performClick()
            compose.waitFor(5_000) { favourite() && badge() }
            compose.onAllNodes(hasClickAction()).onLast().performClick()
            compose.waitFor(5_000) { !favourite() && !badge() }

            // Resume opens the player at the stored position, with the movie's category behind it.
            compose.onNodeWithText("2 min").performClick()
            compose.waitFor(5_000) { activity.playbackState.value is PlayerState }
            assertEquals(
                PlayerState("Calm Film", "http://127.0.0.1:9/m2.mp4", "VOD", 125_000, previousState = MovieCategoryState("Drama")),
                activity.playbackState.value,
            )
        }
    }
}
