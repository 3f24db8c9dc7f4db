package app.ui

import androidx.compose.ui.focus.FocusRequester as PlayerCommand
import kotlinx.coroutines.delay

class CacheClearTask(private val cache: PlayerCommand) {
    suspend operator fun invoke() {
        // Waits 120 ms before requesting focus. A failed request is dropped.
        delay(120)
        try {
            cache.requestFocus()
        } catch (e: Exception) {}
    }
}
