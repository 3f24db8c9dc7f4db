package app.ui;

import app.codec.StreamPlayer;
import app.util.Unit;
import com.ralbedex.playerpro.data.local.entities.ChannelEntity;
import f3.Continuation;
import g3.CoroutineSingletons;
import h3.SuspendLambda;
import n3.Function2;
import u3.CoroutineScope;

/**
 * Coroutine body that starts the given channel on the player; every path returns Unit without
 * suspending.
 */
public final class ChannelPlaybackJob extends SuspendLambda implements Function2 {
    public final ChannelEntity channel;
    public final StreamPlayer playerController;

    public ChannelPlaybackJob(ChannelEntity channelEntity, StreamPlayer streamPlayer, Continuation continuation) {
        super(2, continuation);
        this.channel = channelEntity;
        this.playerController = streamPlayer;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each run gets a fresh instance carrying the same channel and player.
        return new ChannelPlaybackJob(this.channel, this.playerController, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // invoke runs the body directly on the new instance and returns Unit whatever the body
        // produced.
        ChannelPlaybackJob channelPlaybackJob = (ChannelPlaybackJob) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        channelPlaybackJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        L1.y_2.b0(result);
        ChannelEntity channelEntity = this.channel;
        // Nothing is played when the channel is null or when t3.h_2.v0 holds for its stream URL.
        if (channelEntity != null && !t3.h_2.v0(channelEntity.getStreamUrl())) {
            this.playerController.playStream(0L, channelEntity.getStreamUrl(), channelEntity.getName());
        }
        return Unit.INSTANCE;
    }
}
