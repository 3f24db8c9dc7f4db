package app.ui;

import app.codec.PlayerUiState;
import app.codec.StreamPlayer;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

/**
 * Zero-argument callback whose behaviour depends on variant. Variant 0 restarts the current
 * source. Any other value clears the selected track and then writes false into the settings
 * state.
 */
public final class ChannelSetupAction implements Function0 {
    public final int variant;
    public final StreamPlayer streamPlayer;
    public final MutableState settingsState;

    public ChannelSetupAction(StreamPlayer streamPlayer, MutableState mutableState, int i) {
        this.variant = i;
        this.streamPlayer = streamPlayer;
        this.settingsState = mutableState;
    }

    @Override
    public final Object invoke() {
        StreamPlayer streamPlayer;
        switch (this.variant) {
            case 0:
                streamPlayer = this.streamPlayer;
                // Nothing is played when no source is set. The title is read from the settings
                // state when the callback runs, not when it is built.
                String str = streamPlayer.currentSource;
                if (str != null) {
                    streamPlayer.playStream(0, str, ((PlayerUiState) this.settingsState.getValue()).title);
                }
                return Unit.INSTANCE;
            default:
                this.streamPlayer.selectTrack(null);
                this.settingsState.setValue(false);
                return Unit.INSTANCE;
        }
    }
}
