package app.ui

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

class DelayedFocusTask(private val focusRequester: FocusRequester) {
    suspend operator fun invoke() {
        // Waits 120 ms before requesting focus. A failed request is dropped.
        delay(120)
        try {
            focusRequester.requestFocus()
        } catch (e: Exception) {}
    }
}
