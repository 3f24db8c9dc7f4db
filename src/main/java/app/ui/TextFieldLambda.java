package app.ui;

import app.screens.BackIcons;
import app.util.Unit;
import n3.Function2;

/**
 * Calls BackIcons.SearchTextField again with the captured text, hint and style in that order. It
 * passes the captured flags with bit 1 set.
 */
public final class TextFieldLambda implements Function2 {
    public final String initialText;
    public final String hint;
    public final Z.p_2 style;
    public final int flags;

    public TextFieldLambda(String initialText, String hint, Z.p_2 style, int flags) {
        this.initialText = initialText;
        this.hint = hint;
        this.style = style;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changed) {
        N.m_2 composer = (N.m_2) composerObj;
        ((Integer) changed).getClass();
        int updateChangedFlags = N.d_2.Z(this.flags | 1);
        String hint = this.hint;
        Z.p_2 style = this.style;
        BackIcons.SearchTextField(this.initialText, hint, style, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
