/*
 * Composes either a channel card or a series card for one item, chosen by kind. It passes the
 * captured action and a changed-flags value derived from the captured flags, and the second invoke
 * argument is not used.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import app.series.SeriesUiHelpers;
import kotlin.Unit;
import com.ralbedex.playerpro.data.local.entities.ChannelEntity;
import com.ralbedex.playerpro.data.local.entities.SeriesEntity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChannelSeriesLambda implements Function2 {
    /**
     * 0 means item must be a ChannelEntity. Any other value casts item to SeriesEntity, so a
     * mismatched item throws ClassCastException.
     */
    public final int kind;
    public final Object item;
    public final Function0 onAction;
    public final int flags;

    public ChannelSeriesLambda(Object item, Function0 onAction, int flags, int kind) {
        this.kind = kind;
        this.item = item;
        this.onAction = onAction;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changed) {
        int kind = this.kind;
        Composer composer = (Composer) composerObj;
        switch (kind) {
            case 0: {
                // The flags with bit 1 set go through N.d_2.Z, whose result is the card's last
                // argument.
                int updateChangedFlags = N.d_2.Z(this.flags | 1);
                ChannelUiHelpers.ChannelCard((ChannelEntity) this.item, this.onAction, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                int updateChangedFlags = N.d_2.Z(this.flags | 1);
                SeriesUiHelpers.SeriesCard((SeriesEntity) this.item, this.onAction, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
