/*
 * Coroutine body that plays a single channel's stream when run. create makes a fresh copy holding
 * the same channel and player. invoke builds such a copy for the given scope and continuation,
 * runs invokeSuspend on it at once and returns Unit.
 */
package app.ui;

import app.codec.StreamPlayer;
import kotlin.Unit;
import com.ralbedex.playerpro.data.local.entities.ChannelEntity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ChannelPlaybackJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChannelEntity channel;
    public final StreamPlayer playerController;

    public ChannelPlaybackJob(ChannelEntity channelEntity, StreamPlayer streamPlayer, Continuation continuation) {
        // Arity 2 matches the scope and continuation pair that invoke takes.
        super(2, continuation);
        this.channel = channelEntity;
        this.playerController = streamPlayer;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The value argument is not kept; copies differ only in their continuation.
        return new ChannelPlaybackJob(this.channel, this.playerController, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ChannelPlaybackJob channelPlaybackJob = (ChannelPlaybackJob) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        channelPlaybackJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed Result passed in is rethrown here before any playback starts.
        kotlin.ResultKt.throwOnFailure(result);
        ChannelEntity channelEntity = this.channel;
        // Nothing is played when the channel is null or its stream URL is blank.
        if (channelEntity != null && !kotlin.text.StringsKt.isBlank(channelEntity.getStreamUrl())) {
            this.playerController.playStream(0L, channelEntity.getStreamUrl(), channelEntity.getName());
        }
        return Unit.INSTANCE;
    }
}
