// Compose graphics under the names the decompiled player panels use; package g0's adapters.
package graphics

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

object GraphicsDefaults {
    @JvmField val rectangleShape: Shape = g0.N_2.a

    /** Color(argb). */
    fun color(argb: Long): Color = g0.N_2.d(argb)
}
