package app.ui

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

suspend fun delayedDismissAction(action: FocusRequester) {
    // The caller is suspended for 120 ms before focus is requested.
    delay(120L)
    try {
        action.requestFocus()
    } catch (e: Exception) {
        // failures to request focus are ignored
    }
}
