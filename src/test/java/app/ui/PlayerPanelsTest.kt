/*
 * Plays a small HLS stream from a MockWebServer through a real StreamPlayer and checks that the
 * audio and subtitle panels change the player's track selection. serveHls maps request paths to
 * playlists and an MP3 segment, and advanceUntil steps the main looper, where the player runs,
 * until the engine's state reports tracks. Only then is the content set, with each panel shown
 * through a MutableState flag that the panel clears itself. Every click is followed by waiting for
 * its flag to drop, then reading trackSelectionParameters. The last step calls selectTrack
 * directly to check that the engine's state changes before the player reports.
 */
package app.ui

import android.app.Application
import android.os.Looper
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.media3.common.C
import androidx.test.core.app.ApplicationProvider
import app.codec.PlayerUiState
import app.codec.StreamPlayer
import java.time.Duration
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayerPanelsTest {
    @get:Rule
    val compose = createComposeRule()

    private val server = MockWebServer()
    /**
     * Created for each test instance and released in tearDown, which also shuts the server down.
     */
    private val engine = StreamPlayer(ApplicationProvider.getApplicationContext(), OkHttpClient())

    @After
    fun tearDown() = engine.release().also { server.shutdown() }

    /** An HLS stream: one audio variant (a second of silent MP3 frames) and one English WebVTT subtitle rendition. */
    private fun serveHls() {
        val playlists = mapOf(
            "/master.m3u8" to "#EXTM3U\n" +
                "#EXT-X-MEDIA:TYPE=SUBTITLES,GROUP-ID=\"subs\",NAME=\"English\",LANGUAGE=\"en\",DEFAULT=NO,AUTOSELECT=NO,URI=\"subs.m3u8\"\n" +
                "#EXT-X-STREAM-INF:BANDWIDTH=128000,CODECS=\"mp4a.40.34\",SUBTITLES=\"subs\"\naudio.m3u8\n",
            "/audio.m3u8" to "#EXTM3U\n#EXT-X-TARGETDURATION:2\n#EXTINF:1.0,\nsegment.mp3\n#EXT-X-ENDLIST\n",
            "/subs.m3u8" to "#EXTM3U\n#EXT-X-TARGETDURATION:2\n#EXTINF:1.0,\nsubs.vtt\n#EXT-X-ENDLIST\n",
            "/subs.vtt" to "WEBVTT\n\n00:00.000 --> 00:01.000\nHello\n",
        )
        // MPEG-1 layer III, 128 kbit/s, 44.1 kHz, mono: 417-byte frames.
        val frame = ByteArray(417).also { it[0] = 0xFF.toByte(); it[1] = 0xFB.toByte(); it[2] = 0x90.toByte(); it[3] = 0xC0.toByte() }
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // The query string is dropped, so only the path chooses the response.
                val path = request.path!!.substringBefore('?')
                return when {
                    // The segment body is forty copies of the frame; any path that is neither the
                    // segment nor a listed playlist gets 404.
                    path == "/segment.mp3" -> MockResponse().setBody(Buffer().apply { repeat(40) { write(frame) } })
                    path in playlists -> MockResponse().setBody(playlists.getValue(path))
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
    }

    /** Runs the main looper, where the player and its listener live, until [condition] holds. */
    private fun advanceUntil(condition: () -> Boolean) {
        // A 15 s wall-clock limit; once it passes, check throws IllegalStateException with the
        // message.
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not reached" }
            // Each round advances the main looper 20 ms of virtual time, lets Compose settle, then
            // sleeps briefly so loading threads make progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            compose.waitForIdle()
            Thread.sleep(5)
        }
    }

    @Test
    fun audioAndSubtitlePanelsChangeTheTrackSelection() {
        serveHls()
        engine.playStream(0L, server.url("/master.m3u8").toString(), "Show")
        // Both lists must be filled before the panels are built, because the test takes single()
        // from each.
        advanceUntil { engine.state.value.audioTrackInfos.isNotEmpty() && engine.state.value.textTrackInfos.isNotEmpty() }
        val uiState = mutableStateOf<PlayerUiState>(engine.state.value)
        val audioOpen = mutableStateOf(true)
        val subtitlesOpen = mutableStateOf(false)
        compose.setContent {
            // Mirrors every engine state into uiState, the state the panels read.
            LaunchedEffect(Unit) { engine.state.collect { uiState.value = it } }
            // remember keeps one PlaylistSectionContent while its flag stays true; the audio and
            // subtitle variants take the same arguments in different orders.
            if (audioOpen.value) PanelContent(remember { PlaylistSectionContent(engine, audioOpen, uiState, FocusRequester()) })
            if (subtitlesOpen.value) PanelContent(remember { PlaylistSectionContent(engine, FocusRequester(), subtitlesOpen, uiState) })
        }

        // The audio panel lists the stream's track; choosing it overrides the audio selection and closes the panel.
        val audio = engine.state.value.audioTrackInfos.single()
        compose.onNodeWithText(audio.label).performClick()
        advanceUntil { !audioOpen.value }
        // getValue throws if the track's group has no override, so the lookup itself asserts that
        // one was set.
        val audioOverride = engine.player.trackSelectionParameters.overrides.getValue(audio.trackGroup)
        assertEquals(listOf(audio.trackIndex), audioOverride.trackIndices)

        // The subtitle panel lists the rendition; choosing it turns subtitles on with that track.
        subtitlesOpen.value = true
        val subtitle = engine.state.value.textTrackInfos.single()
        compose.onNodeWithText(subtitle.label).performClick()
        advanceUntil { !subtitlesOpen.value }
        var parameters = engine.player.trackSelectionParameters
        assertTrue(parameters.overrides.containsKey(subtitle.trackGroup))
        // Choosing a subtitle must also leave the text track type enabled.
        assertFalse(C.TRACK_TYPE_TEXT in parameters.disabledTrackTypes)

        // Its "off" button turns them off again.
        subtitlesOpen.value = true
        compose.onNodeWithText("Off (Disable Translations)").performClick()
        advanceUntil { !subtitlesOpen.value }
        parameters = engine.player.trackSelectionParameters
        assertTrue(C.TRACK_TYPE_TEXT in parameters.disabledTrackTypes)
        // "Off" both disables the text type and removes the subtitle override set above.
        assertFalse(parameters.overrides.containsKey(subtitle.trackGroup))

        // The engine's state shows a choice at once, before the player reports its new tracks.
        engine.selectTrack(subtitle)
        assertTrue(engine.state.value.isSubtitleOn)
        assertTrue(engine.state.value.textTrackInfos.single().isSelected)
    }
}
