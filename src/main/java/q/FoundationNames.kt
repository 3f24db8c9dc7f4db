// Compose foundation API under the names the decompiled composables use (package q).
package q

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.Modifier
import v.LayoutBridge

typealias B0_2 = ScrollState

object r_2 {
    /** RowScope's Modifier.weight(1f). */
    fun w(): Modifier = LayoutBridge.rowWeight(1f, true)
}
