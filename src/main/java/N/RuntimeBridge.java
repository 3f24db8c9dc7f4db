package N;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.RememberObserver;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;

/**
 * The runtime's @PublishedApi functions that compiled composables call and Kotlin source cannot name; the adapters
 * in ComposeRuntimeNames.kt reach them through here.
 */
final class RuntimeBridge {
    private RuntimeBridge() {}

    static int updateChangedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    /** createCompositionCoroutineScope with the empty context, as rememberCoroutineScope() calls it. */
    static CoroutineScope createScope(Composer composer) {
        return EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
    }

    /** What rememberCoroutineScope() remembers: it cancels the scope when the composition forgets it. */
    static RememberObserver canceller(CoroutineScope scope) {
        return new CompositionScopedCoroutineScopeCanceller(scope);
    }

    static CoroutineScope scopeOf(RememberObserver canceller) {
        return ((CompositionScopedCoroutineScopeCanceller) canceller).getCoroutineScope();
    }
}
