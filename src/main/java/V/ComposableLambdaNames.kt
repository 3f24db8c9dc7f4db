// The runtime's composable-lambda API under the names the decompiled composables call it by (package V).
package V

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda
import N.runComposable

object b_2 {
    /** rememberComposableLambda(key, tracked = true, block): the remembered lambda object composables pass as content. */
    fun c(key: Int, block: Any, composer: Composer): ComposableLambda =
        composer.runComposable { rememberComposableLambda(key, true, block) }
}
