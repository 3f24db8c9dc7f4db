/*
 * EnabledCallback that passes its completion flag to the superclass and, when handled, passes
 * itself to the stored action.
 */
package app.lifecycle;

import actions.Action;

public final class CallbackEvent extends EnabledCallback {
    public final Action callback;

    public CallbackEvent(boolean isCompleted, Action callback) {
        super(isCompleted);
        this.callback = callback;
    }

    @Override
    public final void handle() {
        this.callback.invoke(this);
    }
}
