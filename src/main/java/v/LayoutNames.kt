// Compose foundation-layout API under the names the decompiled composables call it by (package v).
package v

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.dp
import N.runComposable

/** rowMeasurePolicy(arrangement, alignment), the measure policy of Row. */
object J_2 {
    fun a(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        LayoutBridge.rowMeasurePolicy(arrangement, alignment, composer, changed)
}

/** columnMeasurePolicy(arrangement, alignment), the measure policy of Column. */
object t {
    fun a(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
        LayoutBridge.columnMeasurePolicy(arrangement, alignment, composer, changed)
}

/** maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints), the measure policy of Box. */
object l_2 {
    fun e(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        LayoutBridge.boxMeasurePolicy(alignment, propagateMinConstraints)
}

object b_2 {
    /** Spacer(modifier). */
    fun b(composer: Composer, modifier: Modifier) = composer.runComposable { Spacer(modifier) }
}
