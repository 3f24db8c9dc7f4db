// Compose runtime API under the names the decompiled player panels (app.ui.PlaylistSectionContent) use; the same
// adapters as package N's.
package runtime

import N.p

typealias Composer = androidx.compose.runtime.Composer
/** ComposerImpl is internal to the runtime; the panels only use Composer's own members through it. */
typealias ComposerImpl = androidx.compose.runtime.Composer
typealias MutableState<T> = androidx.compose.runtime.MutableState<T>

/** composer.skipping. */
fun Composer.skipping(): Boolean = skipping

/** composer.currentCompositionLocalMap. */
fun Composer.currentLocals() = currentCompositionLocalMap

/** ComposerImpl.end(isNode): endNode() for a node, endReplaceGroup() for a group. */
fun Composer.end(isNode: Boolean) = p(isNode)

/** Composer.Empty. */
object Slots {
    @JvmField val empty: Any? = N.l_2.a
}

object Updater {
    /** Updater(composer).set(value, block). */
    fun set(composer: Composer, value: Any?, block: Function2<*, *, *>) = N.d_2.V(composer, value, block)
}
