/*
 * Waits 100 ms, then asks this FocusRequester for focus.
 */
package app.ui

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

suspend fun FocusRequester.requestFocusAfterDelay() {
    delay(100L)
    try {
        this.requestFocus()
    } catch (e: Throwable) {
        // Failures are ignored
    }
}
