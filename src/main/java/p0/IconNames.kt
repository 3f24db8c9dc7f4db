// Material icons under the names the decompiled code reads them by (package p0).
package p0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.ui.graphics.vector.ImageVector

object c_2 {
    /** Icons.Filled.Check. */
    fun z(): ImageVector = Icons.Filled.Check
}
