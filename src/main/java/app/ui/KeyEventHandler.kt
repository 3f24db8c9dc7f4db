/*
 * Handles remote and keyboard key presses for a player screen, returning true when a key is
 * consumed. Only key-down events count, and each one increments the press counter before dispatch.
 * Back and escape close open layers one at a time in a fixed order before leaving the player
 * window. The direction, page, channel and confirm keys either change channel for a LIVE signature
 * or show the controls. Once the controls are visible, those keys return false.
 */
package app.ui

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type
import app.codec.StreamPlayer
import android.view.KeyEvent.KEYCODE_BACK
import android.view.KeyEvent.KEYCODE_CHANNEL_DOWN
import android.view.KeyEvent.KEYCODE_CHANNEL_UP
import android.view.KeyEvent.KEYCODE_DPAD_CENTER
import android.view.KeyEvent.KEYCODE_DPAD_DOWN
import android.view.KeyEvent.KEYCODE_DPAD_LEFT
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT
import android.view.KeyEvent.KEYCODE_DPAD_UP
import android.view.KeyEvent.KEYCODE_ENTER
import android.view.KeyEvent.KEYCODE_ESCAPE
import android.view.KeyEvent.KEYCODE_PAGE_DOWN
import android.view.KeyEvent.KEYCODE_PAGE_UP

/**
 * Used as a function from key event to Boolean, so it can be passed where a key handler lambda is
 * expected. The state objects are shared with the caller and changed here.
 */
class KeyEventHandler(val signature: String?, val accessibility: StreamPlayer, val playerWindow: () -> Unit, val animationState: (Int) -> Unit, val keyPressCount: MutableLongState, val durationState: MutableState<Boolean>, val pausedState: MutableState<Boolean>, val overlayState: MutableState<Boolean>, val controlsState: MutableState<Boolean>) : (KeyEvent) -> Boolean {
    override fun invoke(event: KeyEvent): Boolean {
        val nativeEvent = event.nativeKeyEvent
        // Key-up and other event types return false without touching the counter, so each press is
        // counted once.
        if (event.type != KeyEventType.KeyDown) {
            return false
        }
        keyPressCount.longValue = keyPressCount.longValue + 1L
        val keyCode = nativeEvent.keyCode
        return when (keyCode) {
            // back, escape
            KEYCODE_BACK, KEYCODE_ESCAPE -> {
                // Back closes only the first open layer in the order duration, paused, overlay,
                // controls. For example, with paused and controls both true, one press clears
                // paused and a second clears controls.
                if (durationState.value) {
                    durationState.value = false
                } else if (pausedState.value) {
                    pausedState.value = false
                } else if (overlayState.value) {
                    overlayState.value = false
                } else if (controlsState.value) {
                    controlsState.value = false
                } else {
                    // Playback is paused before leaving for any signature other than LIVE,
                    // including null.
                    if (signature != "LIVE") {
                        accessibility.pausePlayback()
                    }
                    playerWindow.invoke()
                }
                true
            }
            // d-pad up, page up, channel up
            KEYCODE_DPAD_UP, KEYCODE_PAGE_UP, KEYCODE_CHANNEL_UP -> {
                // While the controls are showing, this key is left unhandled here by returning
                // false.
                if (controlsState.value) {
                    return false
                }
                if (signature == "LIVE") {
                    // For LIVE, up passes -1 and down passes 1 to the animationState callback;
                    // other signatures open the controls.
                    animationState.invoke(-1)
                } else {
                    controlsState.value = true
                }
                true
            }
            // d-pad down, page down, channel down
            KEYCODE_DPAD_DOWN, KEYCODE_PAGE_DOWN, KEYCODE_CHANNEL_DOWN -> {
                if (controlsState.value) {
                    return false
                }
                if (signature == "LIVE") {
                    animationState.invoke(1)
                } else {
                    controlsState.value = true
                }
                true
            }
            KEYCODE_DPAD_LEFT -> {
                if (controlsState.value) {
                    return false
                }
                // For LIVE, the first left press opens the duration layer; once duration is true,
                // a further left press opens the controls.
                if (signature == "LIVE" && !durationState.value) {
                    durationState.value = true
                } else {
                    controlsState.value = true
                }
                true
            }
            KEYCODE_DPAD_RIGHT -> {
                if (controlsState.value) {
                    return false
                }
                controlsState.value = true
                true
            }
            // d-pad center, enter
            KEYCODE_DPAD_CENTER, KEYCODE_ENTER -> {
                if (controlsState.value) {
                    return false
                }
                controlsState.value = true
                true
            }
            else -> false
        }
    }
}
