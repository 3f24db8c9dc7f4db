/*
 * Composes BackIcons.RowItem again with the captured brush and row index whenever invoked with a
 * Composer; the second argument is unused.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Brush;
import app.screens.BackIcons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RowModelLambda implements Function2 {
    public final Brush rowModel;
    /**
     * Passed to RowItem unchanged, after rowModel and before the composer.
     */
    public final int rowIndex;
    public final int flags;

    public RowModelLambda(Brush rowModel, int rowIndex, int flags) {
        this.rowModel = rowModel;
        this.rowIndex = rowIndex;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changed) {
        Composer composer = (Composer) composerObj;
        // The flags passed on are the captured ones with bit 1 set.
        int updateChangedFlags = N.d_2.Z(this.flags | 1);
        BackIcons.RowItem(this.rowModel, this.rowIndex, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
