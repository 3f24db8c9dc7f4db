package app.codec

import android.app.Application
import android.os.Looper
import androidx.media3.common.Player
import androidx.test.core.app.ApplicationProvider
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StreamPlayerTest {
    private val server = MockWebServer()
    private val engine = StreamPlayer(ApplicationProvider.getApplicationContext(), OkHttpClient())

    @After
    fun tearDown() {
        engine.release()
        server.shutdown()
    }

    private fun serve(response: () -> MockResponse) {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = response()
        }
    }

    /** Advances the main looper's clock in steps until the condition holds or maxMs have passed. */
    private fun advanceUntil(maxMs: Long, stepMs: Long = 20, condition: () -> Boolean): Boolean {
        var waited = 0L
        while (!condition()) {
            if (waited >= maxMs) return false
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs))
            Thread.sleep(3)
            waited += stepMs
        }
        return true
    }

    /** Five seconds of silent 8 kHz mono 16-bit PCM in a WAV file. */
    private fun wav(): Buffer {
        val data = 8000 * 2 * 5
        val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
        header.put("RIFF".toByteArray()).putInt(36 + data).put("WAVEfmt ".toByteArray()).putInt(16)
            .putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(data)
        return Buffer().write(header.array()).write(ByteArray(data))
    }

    @Test
    fun playStreamLoadsTheUrlThenPauseSeekAndStopActOnThePlayer() {
        serve { MockResponse().setHeader("Content-Type", "audio/wav").setBody(wav()) }
        engine.playStream(0L, server.url("/movie/clip.wav").toString(), "Clip")
        assertEquals("Clip", engine.state.value.title)
        val request = server.takeRequest(5, TimeUnit.SECONDS)
        assertEquals("/movie/clip.wav", request?.path)
        // Not a live URL, so the first client profile's user agent is sent.
        assertTrue(request!!.getHeader("User-Agent")!!.contains("MAG200"))

        // The listener carries ExoPlayer's own playing state and tracks into the engine's state.
        assertTrue(advanceUntil(10_000) { engine.stateHolder.uiState.value.isPlaying })
        assertEquals(listOf("Audio #1 (Default)"), engine.state.value.audioTracks)

        engine.pause()
        assertFalse(engine.player().playWhenReady)
        assertTrue(advanceUntil(2_000) { !engine.state.value.isPlaying })
        engine.togglePlayPause()
        assertTrue(engine.player.playWhenReady)
        engine.seekTo(3_000L)
        assertEquals(3_000L, engine.currentPosition)
        engine.rewind()
        assertEquals(0L, engine.player.currentPosition)

        // After stop (and a moment for a request the seeks had started), the watchdog's time
        // passes without a retry or another request.
        engine.stop()
        advanceUntil(500) { false }
        Thread.sleep(300)
        val requests = server.requestCount
        advanceUntil(16_000, 100) { false }
        assertEquals(Player.STATE_IDLE, engine.player.playbackState)
        assertEquals(0, engine.state.value.retryCount)
        assertEquals(requests, server.requestCount)
    }

    @Test
    fun failingLiveStreamIsRetriedWithTheNextProfileAndSwappedExtension() {
        serve { MockResponse().setResponseCode(404) }
        // With a query after ".mp4" the URL counts as live: it starts on the second profile.
        engine.playStream(0L, server.url("/live/stream.mp4?token=1").toString(), "News")
        val first = server.takeRequest(5, TimeUnit.SECONDS)
        assertEquals("/live/stream.mp4?token=1", first?.path)
        assertTrue(first!!.getHeader("User-Agent")!!.startsWith("VLC/"))
        assertEquals(0, engine.state.value.reconnectAttempt)

        // The live watchdog gives up after 20 seconds and retries once.
        assertTrue(advanceUntil(25_000, 100) { engine.state.value.retryCount == 1 })
        assertEquals(1, engine.state.value.reconnectAttempt)
        var retry: RecordedRequest? = null
        while (retry == null) {
            val next = server.takeRequest(5, TimeUnit.SECONDS) ?: break
            if (next.path != first.path) retry = next
        }
        assertNotNull(retry)
        assertEquals("/live/stream.mkv?token=1", retry!!.path)
        assertTrue(retry.getHeader("User-Agent")!!.startsWith("IPTVSmartersPro/"))
    }
}
