package app.ui

import androidx.compose.runtime.MutableState
import app.codec.StreamPlayer

/**
 * Back action: closes the first open panel; with none open, pauses playback
 * (except for "LIVE" content) and then runs [onBack].
 */
class PlayerBackAction(
    private val streamType: String,
    private val player: StreamPlayer,
    private val onBack: Function0<Unit>,
    private val selection: MutableState<Boolean>,
    private val selectedId: MutableState<Boolean>,
    private val mediaController: MutableState<Boolean>,
    private val favorites: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        // Only the first open flag, in this order, is cleared per call, so several open panels
        // take several back presses.
        when {
            selection.value -> selection.value = false
            selectedId.value -> selectedId.value = false
            mediaController.value -> mediaController.value = false
            favorites.value -> favorites.value = false
            else -> {
                // The match is exact and case-sensitive; any other spelling pauses.
                if (streamType != "LIVE") player.pausePlayback()
                // Runs whether or not playback was paused.
                onBack()
            }
        }
    }
}
