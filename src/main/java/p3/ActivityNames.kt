// BackHandler and listOf under the names the decompiled composables call them by (package p3).
package p3

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composer
import N.runComposable

object a_2 {
    /** listOf(element). */
    fun T(element: Any?): List<Any?> = listOf(element)

    /** BackHandler(enabled, onBack); [default] 1 leaves enabled to its default, true. */
    fun c(enabled: Boolean, onBack: Function0<*>, composer: Composer, changed: Int, default: Int) {
        val isEnabled = if (default and 1 != 0) true else enabled
        composer.runComposable { BackHandler(isEnabled) { onBack() } }
    }
}
