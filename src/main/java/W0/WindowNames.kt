@file:Suppress("FunctionName")

// Compose window API under the name the decompiled composables use (package W0).
package W0

import androidx.compose.ui.window.DialogProperties

/**
 * DialogProperties(dismissOnBackPress, dismissOnClickOutside, usePlatformDefaultWidth) through its default mask: a
 * masked argument takes its default, true; the others were false, the constant R8 folded away.
 */
fun s_2(default: Int): DialogProperties =
    DialogProperties(default and 1 != 0, default and 2 != 0, default and 4 != 0)
