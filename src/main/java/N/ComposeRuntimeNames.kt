@file:OptIn(InternalComposeApi::class)
@file:Suppress("UNCHECKED_CAST", "FunctionName")

// Compose runtime API under the names the decompiled composables call it by (package N).
package N

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow


/**
 * Runs a composable block on [this] composer: a composable lambda is a (Composer, Int) function at run time. The
 * adapters call the library's composables through it.
 */
fun <T> Composer.runComposable(block: @Composable () -> T): T = (block as (Composer, Int) -> T)(this, 0)

/**
 * [value] as a composable function type. A composable lambda object implements every FunctionN, so Kotlin's checked
 * cast to a function type (which takes the first arity it finds) would refuse it; this cast is unchecked.
 */
fun <T> composableAs(value: Any?): T = value as T

// Composer members.
fun Composer.W(key: Int): Composer = startRestartGroup(key)
fun Composer.t(): ScopeUpdateScope? = endRestartGroup()
fun Composer.U(key: Int) = startReplaceGroup(key)
/** ComposerImpl.end(isNode): endNode() for a node, endReplaceGroup() for a group. */
fun Composer.p(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()
fun Composer.f(value: Any?): Boolean = changed(value)
fun Composer.h(value: Any?): Boolean = changedInstance(value)
fun Composer.B(): Boolean = skipping
fun Composer.P() = skipToGroupEnd()
val Composer.P: Int get() = compoundKeyHash
fun Composer.K(): Any? = rememberedValue()
fun Composer.e0(value: Any?) = updateRememberedValue(value)
fun Composer.Y() = startReusableNode()
val Composer.O_3: Boolean get() = inserting
fun Composer.l(factory: Function0<*>) = createNode(factory as () -> Any?)
fun Composer.h0() = useNode()
fun Composer.m(): CompositionLocalMap = currentCompositionLocalMap

/** RecomposeScopeImpl's block: written through updateScope, never read. */
var ScopeUpdateScope.d: Function2<Composer, Int, Any?>
    get() = throw UnsupportedOperationException("a restart scope's block is write-only")
    set(block) = updateScope(block as (Composer, Int) -> Unit)

/** Composer.Empty. */
object l_2 {
    @JvmField val a: Any? = Composer.Empty
}

/** rememberCoroutineScope()'s remembered canceller: z_2(scope) makes it, `.d` is its scope. */
typealias z_2 = RememberObserver
fun z_2(scope: CoroutineScope): RememberObserver = RuntimeBridge.canceller(scope)
val RememberObserver.d: CoroutineScope get() = RuntimeBridge.scopeOf(this)

/** Top-level runtime functions. */
object d_2 {
    fun N(value: Any?, policy: SnapshotMutationPolicy<Any?>): MutableState<Any?> = mutableStateOf(value, policy)

    /** Flow.collectAsState(initial, context) for the lists the screens collect; [default] 2 leaves context to its default. */
    fun u(flow: Flow<*>, initial: List<Any>, context: CoroutineContext?, composer: Composer, changed: Int, default: Int): State<List<Any>> {
        val ctx = if (default and 2 != 0) EmptyCoroutineContext else context!!
        return composer.runComposable { (flow as Flow<List<Any>>).collectAsState(initial, ctx) }
    }

    /** LaunchedEffect(key, block). */
    fun e(composer: Composer, key: Any?, block: Function2<*, *, *>) =
        composer.runComposable { LaunchedEffect(key, block as suspend CoroutineScope.() -> Unit) }

    /** LaunchedEffect(key1, key2, block). */
    fun f(key1: Any?, key2: Any?, block: Function2<*, *, *>, composer: Composer) =
        composer.runComposable { LaunchedEffect(key1, key2, block as suspend CoroutineScope.() -> Unit) }

    /** createCompositionCoroutineScope(EmptyCoroutineContext, composer). */
    fun z(composer: Composer): CoroutineScope = RuntimeBridge.createScope(composer)

    /** Updater(composer).set(value, block). */
    fun V(composer: Composer, value: Any?, block: Function2<*, *, *>) =
        Updater<Any?>(composer).set(value, block as Any?.(Any?) -> Unit)

    /** updateChangedFlags(flags), which the restart lambdas apply to their captured flags. */
    @JvmStatic
    fun Z(flags: Int): Int = RuntimeBridge.updateChangedFlags(flags)
}

// PathBuilder members.
fun PathBuilder.i(x: Float, y: Float) = moveTo(x, y)
fun PathBuilder.g(x: Float, y: Float) = lineTo(x, y)
fun PathBuilder.h(dx: Float, dy: Float) = lineToRelative(dx, dy)
fun PathBuilder.e(x: Float) = horizontalLineTo(x)
fun PathBuilder.f(dx: Float) = horizontalLineToRelative(dx)
fun PathBuilder.m(y: Float) = verticalLineTo(y)
fun PathBuilder.d(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) =
    curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3)
fun PathBuilder.b() = close()
val PathBuilder.d: List<PathNode> get() = nodes
