/*
 * Holds one player screen's arguments so that the screen can be composed again from a Composer.
 * Its invoke uses only the Composer argument, derives the changed-flags value from the captured
 * flags and returns Unit.
 */
package app.ui;

import app.codec.StreamPlayer;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Calls PlayerScreen again with the captured player, name, url, logo, list, id and both callbacks,
 * keeping that argument order.
 */
public final class ChannelListRowContent implements Function2 {
    public final StreamPlayer playerController;
    public final String name;
    public final String url;
    public final String logo;
    public final List list;
    /**
     * The id is a long and goes to PlayerScreen unchanged, between list and onClick.
     */
    public final long id;
    public final Function0 onClick;
    public final Function1 onSelect;
    public final int flags;

    public ChannelListRowContent(StreamPlayer playerController, String name, String url, String logo, List list, long id, Function0 onClick, Function1 onSelect, int flags) {
        this.playerController = playerController;
        this.name = name;
        this.url = url;
        this.logo = logo;
        this.list = list;
        this.id = id;
        this.onClick = onClick;
        this.onSelect = onSelect;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changed) {
        Composer composer = (Composer) composerObj;
        // The captured flags get bit 1 set before updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        StreamPlayer streamPlayer = this.playerController;
        Function0 onClick = this.onClick;
        Function1 onSelect = this.onSelect;
        PlayerScreenKt.PlayerScreen(streamPlayer, this.name, this.url, this.logo, this.list, this.id, onClick, onSelect, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
