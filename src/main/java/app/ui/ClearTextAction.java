/*
 * Copies the captured text into textState and then empties queryState. All three kind branches
 * perform identical writes, so kind does not change the outcome.
 */
package app.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClearTextAction implements Function0 {
    /**
     * Any int is accepted. Values other than 0 and 1 take the default branch, which does the same
     * as the others.
     */
    public final int kind;
    public final String text;
    public final MutableState textState;
    public final MutableState queryState;

    public ClearTextAction(String text, MutableState textState, MutableState queryState, int kind) {
        this.kind = kind;
        this.text = text;
        this.textState = textState;
        this.queryState = queryState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.textState.setValue(this.text);
                this.queryState.setValue("");
                return Unit.INSTANCE;
            case 1:
                this.textState.setValue(this.text);
                this.queryState.setValue("");
                return Unit.INSTANCE;
            default:
                this.textState.setValue(this.text);
                this.queryState.setValue("");
                return Unit.INSTANCE;
        }
    }
}
