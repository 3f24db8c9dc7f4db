// Compose layout API under the names the decompiled player panels use; the same adapters as package v's.
package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy

/**
 * Goes through v.l_2 to LayoutBridge.boxMeasurePolicy. It takes no composer, unlike the Column and
 * Row policies.
 */
object BoxPolicies {
    fun measurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy = v.l_2.e(alignment, propagateMinConstraints)
}

/**
 * Arrangement, alignment, composer and the changed mask pass unchanged through v.t to
 * ColumnKt.columnMeasurePolicy.
 */
object ColumnPolicies {
    fun measurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
        v.t.a(arrangement, alignment, composer, changed)
}

/**
 * Passes its arguments unchanged through v.J_2 to RowKt.rowMeasurePolicy, the same way
 * ColumnPolicies does.
 */
object RowPolicies {
    fun measurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        v.J_2.a(arrangement, alignment, composer, changed)
}

/**
 * Goes through v.b_2.b, which wraps Spacer(modifier) in composer.runComposable.
 */
object Spacers {
    /** Spacer(modifier). */
    fun spacer(composer: Composer, modifier: Modifier) = v.b_2.b(composer, modifier)
}
