/*
 * Consumes a D-pad up key-down only when liveId is not "LIVE" and positionState is above zero, and
 * moves focus to the controller's target. Every kind runs the identical check, so kind does not
 * change the result. A null liveId does not equal "LIVE", so it passes the check.
 */
package app.ui

import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type
import android.view.KeyEvent.KEYCODE_DPAD_UP

class LiveUpKeyHandler(val liveId: String?, val controller: FocusRequester, val positionState: MutableLongState, val kind: Int) : (KeyEvent) -> Boolean {
    override fun invoke(keyEvent: KeyEvent): Boolean {
        return when (kind) {
            // Returning false leaves the event to other handlers. This happens for a key-up, any
            // other key, a "LIVE" id or a position of 0.
            0 -> if (keyEvent.type == KeyEventType.KeyDown && keyEvent.nativeKeyEvent.keyCode == KEYCODE_DPAD_UP && liveId != "LIVE" && positionState.longValue > 0L) {
                controller.requestFocus()
                true
            } else false
            1 -> if (keyEvent.type == KeyEventType.KeyDown && keyEvent.nativeKeyEvent.keyCode == KEYCODE_DPAD_UP && liveId != "LIVE" && positionState.longValue > 0L) {
                controller.requestFocus()
                true
            } else false
            2 -> if (keyEvent.type == KeyEventType.KeyDown && keyEvent.nativeKeyEvent.keyCode == KEYCODE_DPAD_UP && liveId != "LIVE" && positionState.longValue > 0L) {
                controller.requestFocus()
                true
            } else false
            else -> if (keyEvent.type == KeyEventType.KeyDown && keyEvent.nativeKeyEvent.keyCode == KEYCODE_DPAD_UP && liveId != "LIVE" && positionState.longValue > 0L) {
                controller.requestFocus()
                true
            } else false
        }
    }
}
