/*
 * Hides the player controls after seven seconds, but only if they are shown and no seek, scrub or
 * buffering is in progress.
 */
package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun ControlsAutoHideEffect(
    visible: MutableState<Boolean>,
    seeking: MutableState<Boolean>,
    scrubbing: MutableState<Boolean>,
    buffering: MutableState<Boolean>,
) {
    if (visible.value && !seeking.value && !scrubbing.value && !buffering.value) {
        delay(7000L)
        visible.value = false
    }
}
