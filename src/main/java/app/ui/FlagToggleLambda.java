/*
 * Lets a settings row be composed again from a stored snapshot. Each invoke derives its
 * changed-flags value from the captured flags and returns Unit.
 */
package app.ui;

import app.settings.SettingsItemRow;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Calls SettingsItem again with the captured label, dropdown, enabled flag and change callback.
 * composerObj must be a Composer.
 */
public final class FlagToggleLambda implements Function2 {
    public final String label;
    public final ImageVector dropdown;
    public final boolean enabled;
    public final Function0 onChange;
    public final int flags;

    public FlagToggleLambda(String label, ImageVector dropdown, boolean enabled, Function0 onChange, int flags) {
        this.label = label;
        this.dropdown = dropdown;
        this.enabled = enabled;
        this.onChange = onChange;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changed) {
        Composer composer = (Composer) composerObj;
        // The second invoke argument is ignored. The only value computed is N.d_2.Z applied to
        // flags with bit 1 set, passed as SettingsItem's last argument.
        int updateChangedFlags = N.d_2.Z(this.flags | 1);
        SettingsItemRow.SettingsItem(this.label, this.dropdown, this.enabled, this.onChange, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
