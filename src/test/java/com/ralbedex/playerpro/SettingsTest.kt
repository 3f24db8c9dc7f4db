/*
 * Robolectric UI tests for the Settings screen. Each test launches the app to home and goes
 * through openSettings, which clicks home's Settings entry and waits for SettingsState. One test
 * walks every section entry in list order and checks the device identity that LicenseManager
 * gives. One fills Coil's image caches and the epg_programs table, then checks that the Storage &
 * Cache buttons empty them. One checks when the playlist picker opens and that a choice lands in
 * the identity preferences.
 */
package com.ralbedex.playerpro

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.identity.LicenseManager
import app.ui.screen.HomeState
import app.ui.screen.SettingsState
import coil.imageLoader
import coil.memory.MemoryCache
import com.ralbedex.playerpro.data.local.entities.PlaylistEntity
import com.ralbedex.playerpro.ui.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.AndroidKeyStoreStandIn

/** On a TV's screen, where the seven section entries fit. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
class SettingsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The entry labels in screen order. sectionsAndTheDeviceIdentity pairs each one with the one
     * before it, so this order must match the list on screen.
     */
    private val sections = listOf(
        "Device & Account", "Playlists", "Playback & Video", "Parental Control", "Language", "Storage & Cache",
        "About & Legal",
    )

    @Before
    fun setUp() = AndroidKeyStoreStandIn.install()

    /** Home's Settings entry opens the screen, on Device & Account; returns the activity. */
    private fun openSettings(scenario: ActivityScenario<MainActivity>): MainActivity {
        var activity: MainActivity? = null
        // The activity is captured on the main thread, then read from the test thread after the
        // click.
        scenario.onActivity { activity = it }
        compose.onNodeWithText("Settings").performClick()
        compose.waitFor { activity!!.playbackState.value == SettingsState }
        return activity!!
    }

    @Test
    fun sectionsAndTheDeviceIdentity() {
        compose.launchApp { it.playbackState.value == HomeState }.use { scenario ->
            val activity = openSettings(scenario)
            // A separate LicenseManager on the app context must give the same MAC address and
            // device key that the screen shows.
            val manager = LicenseManager(context)
            compose.onNodeWithText(manager.getMacAddress()).assertExists()
            compose.onNodeWithText(manager.getDeviceKey()).assertExists()

            // Each entry selects its section: the panel shows its title beside the entry, and no longer the last one's.
            fun shown(title: String) = compose.onAllNodesWithText(title).fetchSemanticsNodes().size
            // The first scrollable node is the entry list. Lower entries may be off screen until
            // scrolled to.
            val entries = compose.onAllNodes(hasScrollAction())[0]
            // The pairs start with (About & Legal, Device & Account), then (Device & Account,
            // Playlists), and so on. The first click is therefore checked against the last
            // section.
            for ((previous, section) in (listOf(sections.last()) + sections).zipWithNext()) {
                entries.performScrollToNode(hasText(section))
                // The first match is the entry. Once the section is selected, its panel title is a
                // second node with the same text.
                compose.onAllNodesWithText(section)[0].performClick()
                compose.waitForIdle()
                // Two nodes: the entry and the panel's title.
                assertEquals(section, 2, shown(section))
                // At most one node, because the previous section's entry stays but its title is
                // gone.
                assertTrue(previous, shown(previous) <= 1)
            }

            // System back from Settings returns to home.
            activity.onBackPressedDispatcher.onBackPressed()
            compose.waitFor { activity.playbackState.value == HomeState }
        }
    }

    @Test
    fun storageClearsTheImageCacheAndPurgesTheGuide() {
        compose.launchApp { it.playbackState.value == HomeState }.use { scenario ->
            val activity = openSettings(scenario)
            compose.onNodeWithText("Storage & Cache").performClick()

            // A poster in the app's ImageLoader, in memory and on disk.
            val loader = context.imageLoader
            // The loader from context.imageLoader is the one the button has to clear. !! fails the
            // test if either cache is not set up.
            val memory = loader.memoryCache!!
            val disk = loader.diskCache!!
            memory[MemoryCache.Key("poster")] = MemoryCache.Value(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))
            // The disk entry exists only after the write is committed.
            val editor = disk.openEditor("poster")!!
            disk.fileSystem.write(editor.data) { writeUtf8("image") }
            editor.commit()
            assertTrue(memory.keys.isNotEmpty())
            // The snapshot is closed at once; it is opened only to prove the entry is there.
            assertNotNull(disk.openSnapshot("poster")?.also { it.close() })

            compose.onNodeWithText("Clear Poster & Logo Cache (100MB max)").performClick()
            // Both caches must be empty: no memory keys and a disk size of 0.
            compose.waitFor { memory.keys.isEmpty() && disk.size == 0L }
            assertEquals(null, disk.openSnapshot("poster"))

            // Guide rows, then the purge.
            val db = activity.database.openHelper.writableDatabase
            db.execSQL("INSERT INTO epg_programs (channel_id, title, start_time, end_time) VALUES ('c', 'News', 0, 1000)")
            // Counts the guide rows directly, so the wait below sees the purge as soon as it
            // happens.
            fun rows() = db.query("SELECT COUNT(*) FROM epg_programs").use { it.moveToFirst(); it.getInt(0) }
            assertEquals(1, rows())
            compose.onNodeWithText("Purge EPG Guide Cache").performClick()
            // The toast is checked together with the count, so the wait ends only once the purge
            // has reported.
            compose.waitFor { rows() == 0 && ShadowToast.getTextOfLatestToast() == "EPG guide data purged" }
        }
    }

    @Test
    fun thePlaylistPickerMakesTheChosenPlaylistActive() {
        compose.launchApp { it.playbackState.value == HomeState }.use { scenario ->
            val activity = openSettings(scenario)
            compose.onNodeWithText("Playlists").performClick()
            // Pressed with no playlist stored, the picker stays closed, also once playlists come in.
            compose.onNodeWithText("Select Active Playlist").performClick()
            // Inserted after the first press, with sort orders 0 and 1 and both flagged active.
            runBlocking {
                activity.playlistDao.insertPlaylists(listOf("demo", "radio").mapIndexed { i, id ->
                    PlaylistEntity(id, "Playlist $id", "M3U", i, true, 0L, null, null, null, null, null)
                })
            }
            compose.waitFor { compose.onAllNodesWithText("Playlist radio").fetchSemanticsNodes().isNotEmpty() }
            compose.waitForIdle()
            // Exactly one node, in the playlist rows. A second would mean the earlier press had
            // opened the picker after all.
            assertEquals(1, compose.onAllNodesWithText("Playlist radio").fetchSemanticsNodes().size)
            compose.onNodeWithText("Select Active Playlist").performClick()
            // After the second press the picker lists radio too, so it appears more than once.
            compose.waitFor { compose.onAllNodesWithText("Playlist radio").fetchSemanticsNodes().size > 1 }
            // Both playlists are flagged active, yet only the chosen one has the badge: once in the rows, once in the picker.
            assertEquals(2, compose.onAllNodesWithText("ACTIVE").fetchSemanticsNodes().size)
            // onLast picks the picker's entry, which comes after the row in the node order.
            compose.onAllNodesWithText("Playlist radio").onLast().performClick()
            // The same preference key that SelectionHandler writes in PlaylistChoiceTest.
            compose.waitFor { activity.identityManager.prefs.getString("selected_playlist_id", null) == "radio" }
        }
    }
}
