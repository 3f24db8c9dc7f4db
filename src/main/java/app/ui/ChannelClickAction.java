/*
 * Zero-argument callback that hands one channel to a one-argument function when invoked and
 * returns Unit; the variant field picks a switch branch, but both branches make the same call.
 */
package app.ui;

import com.ralbedex.playerpro.data.local.entities.ChannelEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ChannelClickAction implements Function0 {
    /**
     * Any int is accepted; 0 and every other value lead to the same invocation.
     */
    public final int variant;
    public final Function1 function1;
    public final ChannelEntity channelEntity;

    public ChannelClickAction(Function1 function1, ChannelEntity channelEntity, int i) {
        this.variant = i;
        this.function1 = function1;
        this.channelEntity = channelEntity;
    }

    @Override
    public final Object invoke() {
        Function1 function12;
        ChannelEntity channelEntity;
        switch (this.variant) {
            case 0:
                function12 = this.function1;
                channelEntity = this.channelEntity;
                // The entity is passed as it was captured, including null, so the function must
                // accept whatever was given.
                function12.invoke(channelEntity);
                return Unit.INSTANCE;
            default:
                function12 = this.function1;
                channelEntity = this.channelEntity;
                function12.invoke(channelEntity);
                return Unit.INSTANCE;
        }
    }
}
