/*
 * Handles picking a channel: it writes false into a visibility state, stores the channel's name,
 * stream URL and list position in Compose states, starts playback from position 0 and then reports
 * the channel to a callback. All four states are written before playStream is called, and the
 * callback runs last.
 */
package app.ui;

import com.ralbedex.playerpro.data.local.entities.ChannelEntity;

import app.codec.StreamPlayer;
import kotlin.Unit;
import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;

public final class ChannelSelectAction implements Function0 {
    public final ChannelEntity channelEntity;
    public final List list;
    public final StreamPlayer streamPlayer;
    public final Function1 function1;
    public final MutableState visibleState;
    public final MutableState nameState;
    public final MutableState urlState;
    public final MutableState indexState;

    public ChannelSelectAction(ChannelEntity channelEntity, List list, StreamPlayer streamPlayer, Function1 function1, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4) {
        this.channelEntity = channelEntity;
        this.list = list;
        this.streamPlayer = streamPlayer;
        this.function1 = function1;
        this.visibleState = mutableState;
        this.nameState = mutableState2;
        this.urlState = mutableState3;
        this.indexState = mutableState4;
    }

    @Override
    public final Object invoke() {
        List list = this.list;
        StreamPlayer streamPlayer = this.streamPlayer;
        Function1 function1 = this.function1;
        visibleState.setValue(Boolean.FALSE);
        ChannelEntity channelEntity = this.channelEntity;
        nameState.setValue(channelEntity.getName());
        urlState.setValue(channelEntity.getStreamUrl());
        // indexOf matches by equals, so a channel absent from the list gives -1, which is clamped
        // to 0; for example, a list of 5 channels that does not contain it stores index 0.
        int index = list.indexOf(channelEntity);
        if (index < 0) {
            index = 0;
        }
        indexState.setValue(Integer.valueOf(index));
        streamPlayer.playStream(0, channelEntity.getStreamUrl(), channelEntity.getName());
        function1.invoke(channelEntity);
        return Unit.INSTANCE;
    }
}
