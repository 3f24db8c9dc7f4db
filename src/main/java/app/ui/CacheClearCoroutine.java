/*
 * Wraps a focus request in a coroutine body; invoke builds a fresh instance through create and
 * runs invokeSuspend straight away, which is where the request happens.
 */
package app.ui;

import kotlin.Unit;
import androidx.compose.ui.focus.FocusRequester;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that requests focus on its FocusRequester once and returns without ever suspending.
 */
public final class CacheClearCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The FocusRequester to focus; it is passed on unchanged to each copy that create makes.
     */
    public final FocusRequester $cache;

    public CacheClearCoroutine(FocusRequester playerCommand, Continuation continuation) {
        super(2, continuation);
        this.$cache = playerCommand;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CacheClearCoroutine(this.$cache, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CacheClearCoroutine) create((CoroutineScope)obj, (Continuation)obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value carries a failure, before any focus is requested.
        ResultKt.throwOnFailure(obj);
        FocusRequester playerCommand = this.$cache;
        playerCommand.requestFocus();
        return Unit.INSTANCE;
    }
}
