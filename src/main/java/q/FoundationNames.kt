// Compose foundation API under the names the decompiled composables use (package q).
package q

import androidx.compose.ui.Modifier
import v.LayoutBridge

object r_2 {
    /** RowScope's Modifier.weight(1f). */
    fun w(): Modifier = LayoutBridge.rowWeight(1f, true)
}
