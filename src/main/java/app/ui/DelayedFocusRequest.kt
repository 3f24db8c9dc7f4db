/*
 * Waits 100 ms, then asks the given requester for focus, swallowing any exception it throws.
 */
package app.ui

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

internal suspend fun delayedFocusRequest(focusRequester: FocusRequester) {
    delay(100L)
    try {
        focusRequester.requestFocus()
    } catch (e: Throwable) {
        // Ignore focus request failures.
    }
}
