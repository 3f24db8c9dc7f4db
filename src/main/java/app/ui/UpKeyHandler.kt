/*
 * Consumes a D-pad up key-down when positionState is above zero and moves focus to the
 * controller's target. It is the same check as LiveUpKeyHandler without the live-id condition. All
 * kind values behave alike.
 */
package app.ui

import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type
import android.view.KeyEvent.KEYCODE_DPAD_UP

class UpKeyHandler(val controller: FocusRequester, val positionState: MutableLongState, val kind: Int) : (KeyEvent) -> Boolean {
    override fun invoke(keyEvent: KeyEvent): Boolean {
        return when (kind) {
            // With positionState at 0 the up press is not consumed and passes on to other
            // handlers.
            0 -> if (keyEvent.type == KeyEventType.KeyDown && keyEvent.nativeKeyEvent.keyCode == KEYCODE_DPAD_UP && positionState.longValue > 0L) {
                controller.requestFocus()
                true
            } else false
            1 -> if (keyEvent.type == KeyEventType.KeyDown && keyEvent.nativeKeyEvent.keyCode == KEYCODE_DPAD_UP && positionState.longValue > 0L) {
                controller.requestFocus()
                true
            } else false
            else -> if (keyEvent.type == KeyEventType.KeyDown && keyEvent.nativeKeyEvent.keyCode == KEYCODE_DPAD_UP && positionState.longValue > 0L) {
                controller.requestFocus()
                true
            } else false
        }
    }
}
