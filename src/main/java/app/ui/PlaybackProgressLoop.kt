package app.ui

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import app.codec.StreamPlayer
import kotlinx.coroutines.delay

class PlaybackProgressLoop(val isPlaying: StreamPlayer, val positionState: MutableState<Boolean>, val durationState: MutableLongState, val playerOverlay: MutableLongState) {
    suspend fun run() {
        while (true) {
            // Position is left untouched while positionState is true. Duration is refreshed on
            // every pass.
            if (!positionState.value) {
                durationState.longValue = isPlaying.getPlayer().currentPosition.coerceAtLeast(0L)
            }
            playerOverlay.longValue = isPlaying.getPlayer().duration.coerceAtLeast(0L)
            // Polls once a second until the coroutine is cancelled.
            delay(1000L)
        }
    }
}
