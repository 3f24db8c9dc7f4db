@file:Suppress("FunctionName")

// Compose graphics API under the names the decompiled composables use (package g0).
package g0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor

object N_2 {
    @JvmField val a: Shape = RectangleShape

    /** Color(argb). */
    fun d(argb: Long): Color = Color(argb)
}

/** SolidColor(color). */
fun V_2(color: Color): SolidColor = SolidColor(color)

/** The Color companion. */
object t {
    val b: Color = Color.Black
}
