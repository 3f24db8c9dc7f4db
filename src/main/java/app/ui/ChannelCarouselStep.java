/*
 * Moves the current channel selection by a signed step and starts playing the newly chosen
 * channel. The step arrives boxed as an Integer and the new index is clamped to the list bounds.
 * Only when the index actually changes are the index, name, url and playing states written and
 * playStream called with the channel's url and name.
 */
package app.ui;

import app.codec.StreamPlayer;
import kotlin.Unit;
import com.ralbedex.playerpro.data.local.entities.ChannelEntity;
import java.util.List;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

public final class ChannelCarouselStep implements Function1 {
    public final List channels;
    public final StreamPlayer playerController;
    public final MutableState indexState;
    public final MutableState nameState;
    public final MutableState urlState;
    public final MutableState playingState;

    public ChannelCarouselStep(List channels, StreamPlayer playerController, MutableState indexState, MutableState nameState, MutableState urlState, MutableState playingState) {
        this.channels = channels;
        this.playerController = playerController;
        this.indexState = indexState;
        this.nameState = nameState;
        this.urlState = urlState;
        this.playingState = playingState;
    }

    @Override
    public final Object invoke(Object stepObj) {
        int step = ((Integer) stepObj).intValue();
        List list = this.channels;
        // An empty list skips everything. This also keeps coerceIn from receiving a maximum of -1
        // below its minimum of 0, which it rejects with an exception.
        if (!list.isEmpty()) {
            MutableState indexState = this.indexState;
            // coerceIn receives the stepped index with bounds 0 and size - 1. For index 3, step -1
            // and 10 channels, it gets 2, 0 and 9.
            int clamped = RangesKt.coerceIn(((Number) indexState.getValue()).intValue() + step, 0, list.size() - 1);
            // A clamped index equal to the current one changes nothing and does not restart the
            // stream. For example, step +1 at index 9 of 10 channels clamps back to 9.
            if (clamped != ((Number) indexState.getValue()).intValue()) {
                indexState.setValue(Integer.valueOf(clamped));
                ChannelEntity channelEntity = (ChannelEntity) list.get(clamped);
                this.nameState.setValue(channelEntity.getName());
                this.urlState.setValue(channelEntity.getStreamUrl());
                this.playerController.playStream(0L, channelEntity.getStreamUrl(), channelEntity.getName());
                this.playingState.setValue(Boolean.TRUE);
            }
        }
        return Unit.INSTANCE;
    }
}
