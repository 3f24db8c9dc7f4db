/*
 * Robolectric tests that drive the app's player screen end to end. Each test makes the shared
 * MockWebServer answer with a canned response, launches MainActivity through the compose rule, and
 * switches the activity's playbackState to a PlayerState. It then checks the playerEngine, the
 * texts on screen and, in one test, the stored channel rows. Playback moves forward only when
 * advanceUntil idles the main looper and the compose clock together, so every wait on isPlaying,
 * positions or hiding controls goes through it. press sends remote keys to whichever node holds
 * the focus.
 */
package com.ralbedex.playerpro

import android.os.Looper
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performKeyInput
import com.ralbedex.playerpro.data.local.entities.ChannelEntity
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.pressKey
import androidx.core.view.allViews
import androidx.media3.common.Player
import androidx.media3.ui.AspectRatioFrameLayout.RESIZE_MODE_FILL as FILL
import androidx.media3.ui.AspectRatioFrameLayout.RESIZE_MODE_FIT as FIT
import androidx.media3.ui.AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT as FIXED_HEIGHT
import androidx.media3.ui.AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH as FIXED_WIDTH
import androidx.media3.ui.AspectRatioFrameLayout.RESIZE_MODE_ZOOM as ZOOM
import androidx.media3.ui.PlayerView
import androidx.test.core.app.ActivityScenario
import app.ui.cycleAspectRatio
import app.ui.screen.ChannelItemMapper
import app.ui.screen.HomeState
import app.ui.screen.LiveCategoryState
import app.ui.screen.MovieCategoryState
import app.ui.screen.MovieItemMapper
import app.ui.screen.PlayerState
import com.ralbedex.playerpro.data.local.entities.PlaylistEntity
import com.ralbedex.playerpro.ui.MainActivity
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import kotlinx.coroutines.runBlocking
import stubs.AndroidKeyStoreStandIn

@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    /**
     * An empty compose rule hosts no content of its own. Each test attaches to the MainActivity it
     * launches, so launchApp must come before any node query.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * JUnit builds a new PlayerTest for each test, so each test gets its own server, and tearDown
     * shuts it down.
     */
    private val server = MockWebServer()

    @Before
    fun setUp() = AndroidKeyStoreStandIn.install()

    @After
    fun tearDown() = server.shutdown()

    /**
     * The lambda runs once per request, so every request gets its own newly built response,
     * including ExoPlayer's and the live watchdog's repeats. The request path is never looked at.
     */
    private fun serve(response: () -> MockResponse) {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = response()
        }
    }

    /**
     * Two minutes of A-law audio in a WAV file. No decoder takes it here, so ExoPlayer plays it on its own clock,
     * which the test advances.
     */
    private fun wav(): Buffer {
        // 8000 one-byte samples per second for 120 seconds is 960,000 bytes. This is why the
        // player shows 02:00 and the movie row stores a duration of 120_000 ms.
        val data = 8000 * 120
        // A 44-byte RIFF/WAVE header with a 16-byte fmt chunk. WAV fields are little-endian, hence
        // the byte order.
        val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
        // The RIFF size counts everything after its own 8 bytes: 36 header bytes plus the data.
        // The fmt fields are format 6 (A-law), 1 channel, 8000 Hz, 8000 bytes per second, 1-byte
        // blocks and 8 bits per sample.
        header.put("RIFF".toByteArray()).putInt(36 + data).put("WAVEfmt ".toByteArray()).putInt(16)
            .putShort(6).putShort(1).putInt(8000).putInt(8000).putShort(1).putShort(8)
            .put("data".toByteArray()).putInt(data)
        // The puts above fill exactly the 44 bytes of header.array(). The samples that follow are
        // zero bytes of the declared length.
        return Buffer().write(header.array()).write(ByteArray(data))
    }

    /** Opens the player from home, as a chosen movie or channel does, and returns the activity. */
    private fun openPlayer(scenario: ActivityScenario<MainActivity>, item: PlayerState): MainActivity {
        lateinit var activity: MainActivity
        // onActivity runs on the main thread. Setting playbackState is how the app changes
        // screens, so home needs no clicks here.
        scenario.onActivity { activity = it; it.playbackState.value = item }
        // Lets the composition react to the new state, so the player screen and its engine are set
        // up before the caller checks them.
        compose.waitForIdle()
        return activity
    }

    /** Advances the looper clock (ExoPlayer's and the engine's timers) and the UI clock until [done] holds. */
    private fun advanceUntil(maxMs: Long, stepMs: Long = 50, done: () -> Boolean): Boolean {
        var waited = 0L
        while (!done()) {
            // The condition is checked before each step, so one that already holds returns at
            // once. maxMs bounds simulated time, not real time: 10_000 with 50 ms steps allows 200
            // steps.
            if (waited >= maxMs) return false
            // Robolectric's main looper runs posted messages only when idled. This runs those that
            // fall due within the next step.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs))
            // The compose clock is separate from the looper's, so Compose delays and animations
            // move forward only here.
            compose.mainClock.advanceTimeBy(stepMs)
            // A short real sleep gives threads outside the main looper a moment to run between
            // steps.
            Thread.sleep(3)
            waited += stepMs
        }
        // Callers that pass a condition which never holds ignore this result and use the call only
        // to let time pass.
        return true
    }

    /** A remote's key press, sent to the focused element as the window would, once the screen has given the focus. */
    @OptIn(ExperimentalTestApi::class)
    private fun press(key: Key) {
        // Waits up to 20 × 50 ms of compose time for some node to take the focus, and advances
        // only while none has it. If the focus never comes, onNode below fails the test.
        repeat(20) { if (compose.onAllNodes(isFocused()).fetchSemanticsNodes().isEmpty()) compose.mainClock.advanceTimeBy(50) }
        compose.onNode(isFocused()).performKeyInput { pressKey(key) }
        // Lets the key's effects, such as moved focus or a new state, settle before the next press
        // or assertion.
        compose.waitForIdle()
    }

    @Test
    fun playerPlaysTheStreamAndItsControlsPauseSeekSwitchTheAudioAndGoBack() {
        // Every request gets the two-minute WAV with an audio/wav content type, whatever its path.
        serve { MockResponse().setHeader("Content-Type", "audio/wav").setBody(wav()) }
        val url = server.url("/movie/clip.wav").toString()
        // The lambda is the activity condition handed to launchApp, here that the app has reached
        // home. use closes the scenario when the block ends.
        compose.launchApp { it.playbackState.value == HomeState }.use { scenario ->
            val activity = openPlayer(scenario, PlayerState("Clip", url, "VOD", previousState = HomeState))
            // Read from the activity, so every check below is on the same engine the screen uses.
            val engine = activity.playerEngine
            // takeRequest returns null after 5 s without a request, so this also fails when
            // nothing was fetched.
            assertEquals("/movie/clip.wav", server.takeRequest(5, TimeUnit.SECONDS)?.path)
            assertEquals(url, engine.currentSource)
            assertTrue(compose.screenTexts().contains("Clip"))
            // The picture's aspect ratio cycles through the view's five resize modes.
            val view = activity.window.decorView.allViews.filterIsInstance<PlayerView>().single()
            // Each call cycles once, and resizeMode is read after recomposition. The fifth call
            // gives FIT, so a full cycle of five comes back to FIT.
            val modes = (1..5).map { engine.cycleAspectRatio(); compose.waitForIdle(); view.resizeMode }
            assertEquals(listOf(FILL, ZOOM, FIXED_WIDTH, FIXED_HEIGHT, FIT), modes)
            // ExoPlayer plays it.
            assertTrue(advanceUntil(10_000) { engine.state.value.isPlaying })
            // The shown controls have the focus on play/pause: OK pauses.
            press(Key.DirectionCenter)
            // playWhenReady is the player's intent to play, so the pause shows at once without
            // waiting for the playback state to change.
            assertFalse(engine.player.playWhenReady)
            // The overlay's progress loop shows the duration; up reaches the seek bar, right seeks 10 s on.
            assertTrue(advanceUntil(3_000) { "02:00" in compose.screenTexts() })
            // Read while paused, so no playback time passes before the comparison. A position of
            // 1_200 before must give 11_200 after.
            val before = engine.currentPosition
            press(Key.DirectionUp)
            press(Key.DirectionRight)
            assertEquals(before + 10_000, engine.currentPosition)
            // Down goes back to play/pause, and OK plays again.
            press(Key.DirectionDown)
            press(Key.DirectionCenter)
            assertTrue(engine.player.playWhenReady)

            // Right moves on to the option buttons; the first opens the audio panel, where choosing the stream's
            // track selects it and closes the panel.
            repeat(3) { press(Key.DirectionRight) }
            press(Key.DirectionCenter)
            assertTrue(advanceUntil(1_000) { compose.onAllNodesWithText("Audio Track").fetchSemanticsNodes().isNotEmpty() })
            // The clip has one audio stream, so single() expects exactly one track and fails
            // otherwise.
            val track = engine.state.value.audioTrackInfos.single()
            // The track is chosen by clicking its label, not by a key press.
            compose.onNodeWithText(track.label).performClick()
            assertTrue(advanceUntil(1_000) { compose.onAllNodesWithText("Audio Track").fetchSemanticsNodes().isEmpty() })
            // The override is keyed by the track's group, so its presence shows the choice reached
            // the player's TrackSelectionParameters.
            assertTrue(engine.player.trackSelectionParameters.overrides.containsKey(track.trackGroup))

            // Back hides the controls first, then leaves the player, paused, for the screen it came from.
            press(Key.Back)
            // The first Back only hides the controls, so the app is still on the player.
            assertTrue(activity.playbackState.value is PlayerState)
            // Runs 500 ms on both clocks, since the condition never holds, giving the controls
            // time to leave the screen.
            advanceUntil(500) { false }
            assertFalse("Clip" in compose.screenTexts())
            press(Key.Back)
            assertEquals(HomeState, activity.playbackState.value)
            // Leaving pauses the engine rather than letting it play on behind home.
            assertFalse(engine.player.playWhenReady)
        }
    }

    @Test
    // A TV screen, on which the movie detail's card fits.
    @Config(qualifiers = "w960dp-h540dp-land-mdpi")
    fun leavingAMovieStoresWhereItStoppedForTheDetailsResumeAndLeavingALiveChannelStoresNothing() {
        serve { MockResponse().setHeader("Content-Type", "audio/wav").setBody(wav()) }
        compose.launchApp { it.playbackState.value == HomeState }.use { scenario ->
            lateinit var activity: MainActivity
            scenario.onActivity { activity = it }
            val dao = activity.channelDao
            // The two rows share playlist p1 and differ in stream type, VOD against LIVE. The rest
            // of the test shows that only the VOD row gets a stored position.
            val movie = ChannelEntity("m1", "p1", "Clip", server.url("/movie/clip.wav").toString(), null, "Films", "VOD", null, null, 1)
            val live = ChannelEntity("l1", "p1", "News", server.url("/live/news.wav").toString(), null, "News", "LIVE", null, null, 2)
            runBlocking {
                // The DAO functions suspend, so runBlocking makes the test thread wait for both
                // inserts.
                activity.playlistDao.insertPlaylists(listOf(PlaylistEntity("p1", "P1", "M3U", 0, true, 0L, null, null, null, null, null)))
                dao.insertAll(listOf(movie, live))
            }
            // Reads the row anew on each call, so waits see later writes. !! fails the test if the
            // id is missing.
            fun row(id: String) = runBlocking { dao.getChannelById(id) }!!
            /** Back hides the controls first, then leaves the player. */
            fun leave() {
                press(Key.Back)
                // Gives the controls time to hide between the two presses.
                advanceUntil(500) { false }
                press(Key.Back)
            }

            // A movie played to 95 s and left keeps that position, its duration and when, and its detail offers to
            // resume from it.
            scenario.onActivity { MovieItemMapper { state -> it.playbackState.value = state }(movie, 0L, "Films") }
            assertTrue(advanceUntil(10_000) { activity.playerEngine.state.value.isPlaying })
            activity.playerEngine.seekTo(95_000)
            leave()
            // Leaving a movie returns to its category, Films, not to home.
            assertEquals(MovieCategoryState("Films"), activity.playbackState.value)
            // lastWatchedAt is the sign that the save has landed. The position and duration are
            // read only after it.
            compose.waitFor(5_000) { row("m1").lastWatchedAt != null }
            // A range rather than exactly 95_000, because playback runs on between the seek and
            // the save. Up to 2 s of slack is allowed.
            assertTrue(row("m1").resumePositionMs in 95_000L..97_000L)
            // 120_000 ms is the WAV's two minutes, read from the stream.
            assertEquals(120_000L, row("m1").durationMs)
            compose.waitFor(5_000) { compose.onAllNodesWithText("Clip").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Clip").performClick()
            // The 95 s position shows as 1 min, counted in whole minutes.
            compose.waitFor(5_000) { "1 min" in compose.screenTexts() }

            // A live channel left the same way stores nothing.
            scenario.onActivity { ChannelItemMapper { state -> it.playbackState.value = state }(live, listOf(live)) }
            assertTrue(advanceUntil(10_000) { activity.playerEngine.state.value.isPlaying })
            leave()
            // Leaving a live channel returns to its category and also carries the channel's id,
            // l1.
            assertEquals(LiveCategoryState("News", "l1"), activity.playbackState.value)
            // Gives any pending save 500 ms to happen, so the checks below would also catch a late
            // write.
            advanceUntil(500) { false }
            assertEquals(null, row("l1").lastWatchedAt)
            // 0 is the stored value for a row that was never saved.
            assertEquals(0L, row("l1").resumePositionMs)
        }
    }

    @Test
    fun aRecreatedActivityStillPlaysThroughTheAppsEngine() {
        serve { MockResponse().setHeader("Content-Type", "audio/wav").setBody(wav()) }
        compose.launchApp { it.playbackState.value == HomeState }.use { scenario ->
            scenario.recreate()
            compose.waitForActivity(scenario) { it.playbackState.value == HomeState }
            // onActivity inside openPlayer hands over the recreated activity, so its own
            // playerEngine is the one checked.
            val activity = openPlayer(scenario, PlayerState("Clip", server.url("/movie/clip.wav").toString(), "VOD", previousState = HomeState))
            assertTrue(advanceUntil(10_000) { activity.playerEngine.state.value.isPlaying })
        }
    }

    @Test
    fun failingLiveStreamReconnectsWithTheBannerShown() {
        // Every request gets a 404, so the live stream never starts playing.
        serve { MockResponse().setResponseCode(404) }
        compose.launchApp { it.playbackState.value == HomeState }.use { scenario ->
            val url = server.url("/live/news.ts").toString()
            val activity = openPlayer(scenario, PlayerState("News", url, "LIVE", previousState = HomeState))
            assertEquals("/live/news.ts", server.takeRequest(5, TimeUnit.SECONDS)?.path)
            // Right after opening, no reconnect has been tried.
            assertEquals(0, activity.playerEngine.state.value.reconnectAttempt)
            // The live watchdog retries after 20 s without playback.
            assertTrue(advanceUntil(25_000, 200) { activity.playerEngine.state.value.reconnectAttempt == 1 })
            compose.waitForIdle()
            // The banner's text carries the attempt number taken from reconnectAttempt.
            assertTrue(compose.screenTexts().contains("Reconnecting stream (attempt 1)..."))
        }
    }

    @Test
    fun theChannelListOverThePlayerSwitchesChannels() {
        // Playback failing does not matter here; only the navigation state is checked.
        serve { MockResponse().setResponseCode(404) }
        compose.launchApp { it.playbackState.value == HomeState }.use { scenario ->
            val channels = listOf("One", "Two").map {
                // Ids One and Two, each with its own stream path on the server.
                ChannelEntity(it, "p1", "Channel $it", server.url("/live/$it.ts").toString(), null, "News", "LIVE", null, null, 1)
            }
            // The PlayerState carries the whole channel list, which the overlay offers to switch
            // between.
            val item = PlayerState("Channel One", channels[0].streamUrl, "LIVE", channels = channels, previousState = HomeState)
            val activity = openPlayer(scenario, item)
            compose.onNodeWithContentDescription("Channels").performClick()
            compose.onNodeWithText("Channel Two").performClick()
            compose.waitForIdle()
            // Switching replaces the PlayerState rather than changing the engine directly, so the
            // state is read back from the activity.
            val switched = activity.playbackState.value as PlayerState
            assertEquals(channels[1].streamUrl, switched.url)
            assertEquals(channels, switched.channels)
            // previousState is kept, so Back after a switch still returns to home.
            assertEquals(HomeState, switched.previousState)
        }
    }
}
