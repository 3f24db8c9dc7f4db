/*
 * Tests the two ways the active playlist gets set. Home's Sync Playlists entry runs the import
 * that fills the playlist and channel tables from DevicePanelStandIn. SelectionHandler writes a
 * chosen id both to a Compose state and to LicenseManager's preferences. activePlaylistId then
 * resolves the chosen id against the stored playlists, falling back to one flagged active.
 */
package com.ralbedex.playerpro

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.identity.LicenseManager
import app.ui.screen.HomeState
import app.ui.screen.SelectionHandler
import com.ralbedex.playerpro.data.local.entities.PlaylistEntity
import kotlinx.coroutines.runBlocking
import navigation.activePlaylistId
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.AndroidKeyStoreStandIn
import stubs.DevicePanelStandIn

@RunWith(RobolectricTestRunner::class)
class PlaylistChoiceTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() = AndroidKeyStoreStandIn.install()

    @Test
    fun syncNowStartsTheWorkerThatFillsTheDatabase() {
        // Not the first start, so only the sync entry starts the import.
        markPlaylistsSynced()
        // use closes DevicePanelStandIn after the scenario, even when an assertion fails.
        DevicePanelStandIn().use {
            compose.launchApp { it.playbackState.value == HomeState }.use { scenario ->
                var activity: com.ralbedex.playerpro.ui.MainActivity? = null
                scenario.onActivity { activity = it }
                // No demo channels exist before the click, so any found afterwards came from the
                // sync.
                assertEquals(0, runBlocking { activity!!.channelDao.countChannels("demo") })
                compose.onNodeWithText("Sync Playlists").performClick()
                // Polls until the import has written at least one demo channel.
                compose.waitFor { runBlocking { activity!!.channelDao.countChannels("demo") } > 0 }
                assertEquals(listOf("demo", "radio"), runBlocking { activity!!.playlistDao.getPlaylists() }.map { it.id })
            }
        }
    }

    @Test
    fun choosingAPlaylistMakesItTheActiveOne() {
        val manager = LicenseManager(context)
        // Two playlists, b and c, are flagged active, and a is not.
        val playlists = listOf(playlist("a", active = false), playlist("b", active = true), playlist("c", active = true))
        val selected = mutableStateOf("")
        // With nothing chosen, the first playlist flagged active, b, wins over c.
        assertEquals("b", activePlaylistId(selected.value, playlists))
        SelectionHandler(manager, selected, 0).invoke("c")
        assertEquals("c", selected.value)
        assertEquals("c", manager.prefs.getString("selected_playlist_id", null))
        assertEquals("c", activePlaylistId(selected.value, playlists))
        // An id that is not in the list falls back to the first active playlist, b.
        assertEquals("b", activePlaylistId("gone", playlists))
        // With no playlists, an empty id comes back, even though c is chosen.
        assertEquals("", activePlaylistId("c", emptyList()))
    }

    /**
     * The name equals the id, and every other field is the same for every playlist, so only the
     * active flag tells them apart.
     */
    private fun playlist(id: String, active: Boolean) =
        PlaylistEntity(id, id, "M3U", 0, active, 0L, null, null, null, null, null)
}
