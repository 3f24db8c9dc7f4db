// Compose text units under the name the decompiled player panels use; package a's adapter.
package units

import androidx.compose.ui.unit.TextUnit

object TextUnits {
    /** size.sp. */
    fun sp(size: Int): TextUnit = a.a_2.E(size)
}
