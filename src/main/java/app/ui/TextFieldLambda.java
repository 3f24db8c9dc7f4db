/*
 * Composes BackIcons.SearchTextField again from the captured text, hint and modifier whenever
 * invoked with a Composer, ignoring the second argument.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.screens.BackIcons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextFieldLambda implements Function2 {
    public final String initialText;
    public final String hint;
    public final Modifier style;
    public final int flags;

    public TextFieldLambda(String initialText, String hint, Modifier style, int flags) {
        this.initialText = initialText;
        this.hint = hint;
        this.style = style;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changed) {
        Composer composer = (Composer) composerObj;
        // The flags with bit 1 set go through N.d_2.Z, and its result is the last argument to
        // SearchTextField.
        int updateChangedFlags = N.d_2.Z(this.flags | 1);
        BackIcons.SearchTextField(this.initialText, this.hint, this.style, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
