package app.ui;

import N.MutableState;
import app.util.Unit;
import n3.Function0;

/**
 * Every mode first passes counter.f() + 1 to b_2.h and only then updates flag.
 */
public final class ToggleAction implements Function0 {
    public final int mode;
    public final N.k0_2 counter;
    public final MutableState flag;

    public ToggleAction(N.k0_2 counter, MutableState flag, int mode) {
        this.mode = mode;
        this.counter = counter;
        this.flag = flag;
    }

    @Override // n3.Function0
    public final Object invoke() {
        // Mode 0 writes the negation of b_2.i(flag) into flag. Modes 1 and 2 pass true to b_2.g
        // and b_2.e. Any other mode passes the negation of b_2.j(flag) to b_2.k.
        switch (this.mode) {
            case 0: {
                N.k0_2 counter = this.counter;
                android.support.v4.media.session.b_2.h(counter, counter.f() + 1L);
                MutableState flag = this.flag;
                flag.setValue(Boolean.valueOf(!android.support.v4.media.session.b_2.i(flag)));
                return Unit.INSTANCE;
            }
            case 1: {
                N.k0_2 counter = this.counter;
                android.support.v4.media.session.b_2.h(counter, counter.f() + 1L);
                android.support.v4.media.session.b_2.g(this.flag, true);
                return Unit.INSTANCE;
            }
            case 2: {
                N.k0_2 counter = this.counter;
                android.support.v4.media.session.b_2.h(counter, counter.f() + 1L);
                android.support.v4.media.session.b_2.e(this.flag, true);
                return Unit.INSTANCE;
            }
            default: {
                N.k0_2 counter = this.counter;
                android.support.v4.media.session.b_2.h(counter, counter.f() + 1L);
                MutableState flag = this.flag;
                android.support.v4.media.session.b_2.k(flag, !android.support.v4.media.session.b_2.j(flag));
                return Unit.INSTANCE;
            }
        }
    }
}
