/*
 * Zero-argument callback that passes a channel and the list currently held in a Compose state to a
 * two-argument function. The constructor used fixes the variant: the one taking the channel first
 * sets 1, and the one taking the function first sets 0.
 */
package app.ui;

import com.ralbedex.playerpro.data.local.entities.ChannelEntity;

import kotlin.Unit;
import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.MutableState;

public final class ChannelDataAction implements Function0 {
    public final int variant;
    public final ChannelEntity channelEntity;
    public final Function2 contentFunction;
    public final MutableState mutableState;

    public ChannelDataAction(ChannelEntity channelEntity, Function2 contentFunction, MutableState mutableState) {
        this.variant = 1;
        this.channelEntity = channelEntity;
        this.contentFunction = contentFunction;
        this.mutableState = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                // The list is read from the state at invoke time, not when the callback was built,
                // so later updates to the state are seen.
                List value = (List) this.mutableState.getValue();
                ChannelEntity channelEntity = this.channelEntity;
                this.contentFunction.invoke(channelEntity, value);
                return Unit.INSTANCE;
            }
            default: {
                ChannelEntity channelEntity = this.channelEntity;
                // Variant 1 does nothing when no channel is set, while variant 0 above forwards a
                // null channel as is.
                if (channelEntity != null) {
                    this.contentFunction.invoke(channelEntity, (List) this.mutableState.getValue());
                }
                return Unit.INSTANCE;
            }
        }
    }

    public ChannelDataAction(Function2 contentFunction, ChannelEntity channelEntity, MutableState mutableState) {
        this.variant = 0;
        this.contentFunction = contentFunction;
        this.channelEntity = channelEntity;
        this.mutableState = mutableState;
    }
}
