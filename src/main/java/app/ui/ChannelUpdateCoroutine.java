package app.ui;

import app.codec.StreamPlayer;
import app.util.Unit;
import f3.Continuation;
import g3.CoroutineSingletons;
import h3.SuspendLambda;
import L1.ResultsKt;
import N.MutableState;
import n3.Function2;
import u3.CoroutineScope;

/**
 * Coroutine body that starts playback for a channel id, using the values held in the two delegate
 * states. It never suspends.
 */
public final class ChannelUpdateCoroutine extends SuspendLambda implements Function2 {
    public final long $channelId;
    public final StreamPlayer $controller;
    public final MutableState $resolvedName$delegate;
    public final MutableState $resolvedUrl$delegate;

    public ChannelUpdateCoroutine(StreamPlayer streamPlayer, long j, MutableState mutableState, MutableState mutableState2, Continuation continuation) {
        super(2, continuation);
        this.$controller = streamPlayer;
        this.$channelId = j;
        this.$resolvedName$delegate = mutableState;
        this.$resolvedUrl$delegate = mutableState2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ChannelUpdateCoroutine(this.$controller, this.$channelId, this.$resolvedName$delegate, this.$resolvedUrl$delegate, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ChannelUpdateCoroutine) create((CoroutineScope)obj, (Continuation)obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultsKt.throwOnFailure(obj);
        StreamPlayer streamPlayer = this.$controller;
        long j = this.$channelId;
        MutableState mutableState = this.$resolvedName$delegate;
        // Both states are read when the coroutine runs, not when it is created, so later changes
        // are picked up. A value that is not a String fails the cast here.
        String str = (String) mutableState.getValue();
        MutableState mutableState2 = this.$resolvedUrl$delegate;
        streamPlayer.playStream(j, str, (String) mutableState2.getValue());
        return Unit.INSTANCE;
    }
}
