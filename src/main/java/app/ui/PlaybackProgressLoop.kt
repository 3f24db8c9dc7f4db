package app.ui

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import app.codec.StreamPlayer
import kotlinx.coroutines.delay

class PlaybackProgressLoop(val engine: StreamPlayer, val scrubbing: MutableState<Boolean>, val positionMs: MutableLongState, val durationMs: MutableLongState) {
    suspend fun run() {
        while (true) {
            // Position is left untouched while scrubbing is true. Duration is refreshed on
            // every pass.
            if (!scrubbing.value) {
                positionMs.longValue = engine.getPlayer().currentPosition.coerceAtLeast(0L)
            }
            durationMs.longValue = engine.getPlayer().duration.coerceAtLeast(0L)
            // Polls once a second until the coroutine is cancelled.
            delay(1000L)
        }
    }
}
