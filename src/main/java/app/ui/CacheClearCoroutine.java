package app.ui;

import app.util.Unit;
import e0.PlayerCommand;
import f3.Continuation;
import g3.CoroutineSingletons;
import h3.SuspendLambda;
import L1.ResultsKt;
import n3.Function2;
import u3.CoroutineScope;

/**
 * Coroutine body that runs its PlayerCommand once and returns without ever suspending.
 */
public final class CacheClearCoroutine extends SuspendLambda implements Function2 {
    public final PlayerCommand $cache;

    public CacheClearCoroutine(PlayerCommand playerCommand, Continuation continuation) {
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
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Must come before the command, so a resume carrying a failure is thrown here and the
        // command does not run.
        ResultsKt.throwOnFailure(obj);
        PlayerCommand playerCommand = this.$cache;
        playerCommand.execute();
        return Unit.INSTANCE;
    }
}
