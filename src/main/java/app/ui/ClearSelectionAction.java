/*
 * Back action for a searchable list. It clears an open selection first, then a non-blank query,
 * and only after both calls onDismiss. Kind 0 reads the selection as a ChannelEntity and any other
 * kind as a SeriesEntity; the query state must hold a String.
 */
package app.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import com.ralbedex.playerpro.data.local.entities.ChannelEntity;
import com.ralbedex.playerpro.data.local.entities.SeriesEntity;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class ClearSelectionAction implements Function0 {
    /**
     * Only 0 is checked; every other value takes the series branch.
     */
    public final int kind;
    public final Function0 onDismiss;
    public final MutableState selected;
    public final MutableState query;

    public ClearSelectionAction(Function0 onDismiss, MutableState selected, MutableState query, int kind) {
        this.kind = kind;
        this.onDismiss = onDismiss;
        this.selected = selected;
        this.query = query;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                MutableState selectedState = this.selected;
                // Example: with a channel selected and query "news", the first call clears only
                // the selection, the second empties the query and the third calls onDismiss.
                if (((ChannelEntity) selectedState.getValue()) != null) {
                    selectedState.setValue(null);
                } else {
                    MutableState queryState = this.query;
                    // onDismiss runs only when the query is blank. Otherwise the query
                    // is reset to "" and onDismiss is not called.
                    if (StringsKt.isBlank((String) queryState.getValue())) {
                        this.onDismiss.invoke();
                    } else {
                        queryState.setValue("");
                    }
                }
                return Unit.INSTANCE;
            }
            // Same three-step order as case 0, with the selection cast to SeriesEntity.
            default: {
                MutableState selectedState = this.selected;
                if (((SeriesEntity) selectedState.getValue()) != null) {
                    selectedState.setValue(null);
                } else {
                    MutableState queryState = this.query;
                    if (StringsKt.isBlank((String) queryState.getValue())) {
                        this.onDismiss.invoke();
                    } else {
                        queryState.setValue("");
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
