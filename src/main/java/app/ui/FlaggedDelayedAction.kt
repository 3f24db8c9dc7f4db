/*
 * Moves focus according to a flag: when it is false, onFailure gets focus at once; when it is
 * true, onSuccess gets focus after a 100 ms delay, and focus errors are ignored.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

internal suspend fun FlaggedDelayedAction(
    onSuccess: FocusRequester,
    onFailure: FocusRequester,
    flag: MutableState<Boolean>,
) {
    if (!flag.value) {
        try {
            onFailure.requestFocus()
        } catch (e: Throwable) {
            // Ignore focus request failures.
        }
        return
    }

    delay(100L)
    try {
        onSuccess.requestFocus()
    } catch (e: Throwable) {
        // Ignore focus request failures.
    }
}
