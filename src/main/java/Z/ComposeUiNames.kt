@file:Suppress("UNCHECKED_CAST")

// Compose UI API under the names the decompiled composables call it by (package Z).
package Z

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import N.runComposable

/** Code R8 outlined from inlined layouts. */
object m_2 {
    /** The changed branch of Updater.set for the compound key hash: remember it, then apply it to the node. */
    fun K(value: Int, composer: Composer, key: Int, block: Function2<*, *, *>) {
        composer.updateRememberedValue(value)
        composer.apply(key, block as Any?.(Int) -> Unit)
    }

    /** Spacer(modifier.height(height.dp)), then the [sp] text size of the Text that follows it. */
    fun v(modifier: Modifier, height: Float, composer: Composer, sp: Int): TextUnit {
        composer.runComposable { Spacer(modifier.height(height.dp)) }
        return sp.sp
    }
}
