// Compose UI API under the name the decompiled player panels use; the same adapter as package Z's.
package modifier

import androidx.compose.runtime.Composer

object CompositeKeys {
    /** The changed branch of Updater.set for the compound key hash. */
    fun update(value: Int, composer: Composer, key: Int, block: Function2<*, *, *>) = Z.m_2.K(value, composer, key, block)
}
