// Compose runtime API under the names the decompiled player panels (app.ui.PlaylistSectionContent) use; the same
// adapters as package N's.
package runtime

import N.p
import androidx.compose.runtime.Composer

/** composer.skipping. */
fun Composer.skipping(): Boolean = skipping

/** composer.currentCompositionLocalMap. */
fun Composer.currentLocals() = currentCompositionLocalMap

/** ComposerImpl.end(isNode): endNode() for a node, endReplaceGroup() for a group. */
fun Composer.end(isNode: Boolean) = p(isNode)

object Updater {
    /** Updater(composer).set(value, block). */
    fun set(composer: Composer, value: Any?, block: Function2<*, *, *>) = N.d_2.V(composer, value, block)
}
