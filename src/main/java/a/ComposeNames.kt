// Names the decompiled series screens call under the R8 class a.a_2 (package a).
package a

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.VideoLibrary
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

object a_2 {
    /** size.sp. */
    fun E(size: Int): TextUnit = size.sp

    /** The series grid's empty-state icon. Which material icon the original shows is not recorded; VideoLibrary. */
    fun A(): ImageVector = Icons.Filled.VideoLibrary
}
