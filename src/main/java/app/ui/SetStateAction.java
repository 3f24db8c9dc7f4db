/*
 * Click callback that stores the captured int, boxed as an Integer, into the given state each time
 * it runs, and returns Unit.
 */
package app.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetStateAction implements Function0 {
    public final int value;
    public final MutableState state;

    public SetStateAction(int value, MutableState state) {
        this.value = value;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        this.state.setValue(Integer.valueOf(this.value));
        return Unit.INSTANCE;
    }
}
