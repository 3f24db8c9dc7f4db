package app.ui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import app.codec.StreamPlayer

// Clears the text first, then a selection other than the expected one, and only then stops playback.
internal fun PlayerControlAction(
    expected: String,
    playerHolder: StreamPlayer,
    callback: () -> Unit,
    state: MutableState<String>,
    textState: MutableState<String?>,
): () -> Unit {
    return {
        // Each call does exactly one of the three steps, so clearing both text and selection takes
        // two calls before playback stops.
        if (state.value.isNotBlank()) {
            state.value = ""
        } else if (textState.value != null && textState.value != expected) {
            textState.value = null
        } else {
            playerHolder.pausePlayback()
            callback()
        }
    }
}

// Ends scrubbing and seeks to the chosen fraction of the duration.
internal fun PlayerControlAction(
    playerHolder: StreamPlayer,
    scrubbing: MutableState<Boolean>,
    duration: MutableLongState,
    progress: MutableFloatState,
    position: MutableLongState,
): () -> Unit {
    return {
        // Scrubbing ends even when no seek is possible.
        scrubbing.value = false
        if (duration.longValue > 0L) {
            // With progress 0.25 and duration 200000 the seek goes to 50000; coerceIn keeps
            // out-of-range progress inside 0..duration.
            val target = (progress.floatValue * duration.longValue).toLong().coerceIn(0L, duration.longValue)
            playerHolder.player.seekTo(target)
            position.longValue = target
        }
    }
}
