// The app's palette under the names the decompiled series screens read it by (package g2).
package g2

import androidx.compose.ui.graphics.Color
import app.theme.ColorPalette

object b_2 {
    val a: Color = ColorPalette.Background
    val b: Color = ColorPalette.Surface
    val e: Color = ColorPalette.Accent
    val i: Color = ColorPalette.TextPrimary
    val j: Color = ColorPalette.TextSecondary
}
