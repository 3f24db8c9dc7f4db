package app.ui

import app.lifecycle.PlayerCommand
import kotlinx.coroutines.delay

class CacheClearTask(private val cache: PlayerCommand) {
    suspend operator fun invoke() {
        // Waits 120 ms before clearing. Any exception from clear is dropped.
        delay(120)
        try {
            cache.clear()
        } catch (e: Exception) {}
    }
}
