// The runtime's remembered composable lambda under the name the decompiled player panels use; package V's adapter.
package lambdas

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

object ComposableLambdas {
    /** rememberComposableLambda(key, tracked = true, block). */
    fun rememberLambda(key: Int, block: Any, composer: Composer): ComposableLambda = V.b_2.c(key, block, composer)
}
