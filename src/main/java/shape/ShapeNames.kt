// Compose shapes under the name the decompiled player panels use; package B's adapter.
package shape

import androidx.compose.foundation.shape.RoundedCornerShape

object RoundedCorners {
    /** RoundedCornerShape(radius.dp). */
    fun shape(radius: Float): RoundedCornerShape = B.e_2.a(radius)
}
