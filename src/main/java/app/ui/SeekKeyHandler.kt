package app.ui

import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type
import app.codec.StreamPlayer

/**
 * DPAD down moves focus to controller. Left and right move seekState by 10000, kept within zero
 * and durationState.
 */
class SeekKeyHandler(
    val holder: StreamPlayer,
    val controller: FocusRequester,
    val positionState: MutableLongState,
    val seekState: MutableLongState,
    val durationState: MutableLongState
) : (KeyEvent) -> Boolean {
    override fun invoke(keyEvent: KeyEvent): Boolean {
        // Only key-down acts, so each press seeks once. Key-up returns false.
        if (keyEvent.type != KeyEventType.KeyDown) return false
        positionState.longValue = positionState.longValue + 1L
        // 20, 21, 22: DPAD down, left, right
        return when (keyEvent.nativeKeyEvent.keyCode) {
            20 -> {
                controller.requestFocus()
                true
            }
            21 -> {
                val currentPos = (seekState.longValue - 10000L).coerceAtLeast(0L)
                holder.player.seekTo(currentPos)
                seekState.longValue = currentPos
                true
            }
            22 -> {
                // Example: seek 95000 with duration 100000 gives 100000, not 105000.
                val currentPos = (seekState.longValue + 10000L).coerceAtMost(durationState.longValue)
                holder.player.seekTo(currentPos)
                seekState.longValue = currentPos
                true
            }
            else -> false
        }
    }
}
