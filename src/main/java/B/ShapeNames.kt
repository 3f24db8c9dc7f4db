// Compose foundation shapes under the names the decompiled composables use (package B).
package B

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object e_2 {
    /** RoundedCornerShape(radius.dp). */
    fun a(radius: Float): RoundedCornerShape = RoundedCornerShape(radius.dp)
}
