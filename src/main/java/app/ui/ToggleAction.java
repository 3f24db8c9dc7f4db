package app.ui;

import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Every mode first adds 1 to counter and only then updates flag.
 */
public final class ToggleAction implements Function0 {
    public final int mode;
    public final MutableLongState counter;
    public final MutableState flag;

    public ToggleAction(MutableLongState counter, MutableState flag, int mode) {
        this.mode = mode;
        this.counter = counter;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        // Mode 0 writes the negation of flag into flag. Modes 1 and 2 set flag to true. Any
        // other mode also writes the negation of flag into flag.
        switch (this.mode) {
            case 0: {
                MutableLongState counter = this.counter;
                counter.setLongValue(counter.getLongValue() + 1L);
                MutableState flag = this.flag;
                flag.setValue(Boolean.valueOf(!(Boolean) flag.getValue()));
                return Unit.INSTANCE;
            }
            case 1: {
                MutableLongState counter = this.counter;
                counter.setLongValue(counter.getLongValue() + 1L);
                this.flag.setValue(true);
                return Unit.INSTANCE;
            }
            case 2: {
                MutableLongState counter = this.counter;
                counter.setLongValue(counter.getLongValue() + 1L);
                this.flag.setValue(true);
                return Unit.INSTANCE;
            }
            default: {
                MutableLongState counter = this.counter;
                counter.setLongValue(counter.getLongValue() + 1L);
                MutableState flag = this.flag;
                flag.setValue(Boolean.valueOf(!(Boolean) flag.getValue()));
                return Unit.INSTANCE;
            }
        }
    }
}
