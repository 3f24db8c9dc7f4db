// Compose's clip modifier under the name the decompiled player panels use.
package draw

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape

object ClipModifiers {
    /** modifier.clip(shape). */
    fun clip(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)
}
