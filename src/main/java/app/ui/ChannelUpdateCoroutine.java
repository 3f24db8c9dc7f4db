/*
 * Fires a single playStream call from a coroutine; invoke makes a fresh instance with create and
 * runs its body at once, so the name and URL states are read when the coroutine runs, not when it
 * is built.
 */
package app.ui;

import app.codec.StreamPlayer;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that starts playback at a start position, using the values held in the two delegate
 * states. It never suspends.
 */
public final class ChannelUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Copied into each instance that create makes and passed unchanged as playStream's first
     * argument.
     */
    public final long $startPositionMs;
    public final StreamPlayer $controller;
    public final MutableState $resolvedName$delegate;
    public final MutableState $resolvedUrl$delegate;

    public ChannelUpdateCoroutine(StreamPlayer streamPlayer, long j, MutableState mutableState, MutableState mutableState2, Continuation continuation) {
        super(2, continuation);
        this.$controller = streamPlayer;
        this.$startPositionMs = j;
        this.$resolvedName$delegate = mutableState;
        this.$resolvedUrl$delegate = mutableState2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ChannelUpdateCoroutine(this.$controller, this.$startPositionMs, this.$resolvedName$delegate, this.$resolvedUrl$delegate, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ChannelUpdateCoroutine) create((CoroutineScope)obj, (Continuation)obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure carried in the resumed result before any playback is started.
        ResultKt.throwOnFailure(obj);
        StreamPlayer streamPlayer = this.$controller;
        long j = this.$startPositionMs;
        MutableState mutableState = this.$resolvedName$delegate;
        String str = (String) mutableState.getValue();
        MutableState mutableState2 = this.$resolvedUrl$delegate;
        // Argument order is position, then URL, then name, while the delegates are held name
        // first; swapping the two delegates would swap the title and the stream.
        streamPlayer.playStream(j, (String) mutableState2.getValue(), str);
        return Unit.INSTANCE;
    }
}
