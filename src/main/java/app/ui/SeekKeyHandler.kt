/*
 * Maps D-pad key-down events to player actions. Down moves focus, while left and right seek 10
 * seconds back or forward, kept between zero and durationState. seekState holds the last seek
 * target and is rewritten after each seek, so repeated presses build on it rather than on the
 * player's position.
 */
package app.ui

import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type
import app.codec.StreamPlayer
import android.view.KeyEvent.KEYCODE_DPAD_DOWN
import android.view.KeyEvent.KEYCODE_DPAD_LEFT
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT

class SeekKeyHandler(
    val player: StreamPlayer,
    val controller: FocusRequester,
    val positionState: MutableLongState,
    val seekState: MutableLongState,
    val durationState: MutableLongState
) : (KeyEvent) -> Boolean {
    override fun invoke(keyEvent: KeyEvent): Boolean {
        if (keyEvent.type != KeyEventType.KeyDown) return false
        // Every key-down bumps positionState, even for keys that end up unconsumed.
        positionState.longValue = positionState.longValue + 1L
        return when (keyEvent.nativeKeyEvent.keyCode) {
            KEYCODE_DPAD_DOWN -> {
                controller.requestFocus()
                true
            }
            KEYCODE_DPAD_LEFT -> {
                val currentPos = (seekState.longValue - 10000L).coerceAtLeast(0L)
                player.player.seekTo(currentPos)
                seekState.longValue = currentPos
                true
            }
            KEYCODE_DPAD_RIGHT -> {
                // Forward seeks stop at the duration. For example, seekState 95000 with duration
                // 100000 seeks to 100000, not 105000.
                val currentPos = (seekState.longValue + 10000L).coerceAtMost(durationState.longValue)
                player.player.seekTo(currentPos)
                seekState.longValue = currentPos
                true
            }
            else -> false
        }
    }
}
