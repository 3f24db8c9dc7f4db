// Compose UI API under the names the decompiled player panels use; the same adapters as package Z's.
package modifier

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object Alignments {
    @JvmField val topStart: Alignment = Alignment.TopStart
    @JvmField val start: Alignment.Horizontal = Alignment.Start
    @JvmField val centerVertically: Alignment.Vertical = Alignment.CenterVertically
}

/** The Modifier companion. */
object BaseModifier {
    @JvmField val instance: Modifier = Modifier
}

object CompositeKeys {
    /** The changed branch of Updater.set for the compound key hash. */
    fun update(value: Int, composer: Composer, key: Int, block: Function2<*, *, *>) = Z.m_2.K(value, composer, key, block)
}

object Materializer {
    /** composer.materialize(modifier). */
    fun materialize(composer: Composer, modifier: Modifier): Modifier = Z.a_2.d(composer, modifier)
}
