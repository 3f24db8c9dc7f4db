/*
 * Fixed-value setter for one Compose state: each instance stores a variant and, when invoked,
 * writes the single value that variant selects, returning Unit. Repeated invocations write the
 * same value again, so one instance can serve as a callback that is fired many times.
 */
package app.ui;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class SettingsSectionSetter implements Function0 {
    public final int variant;
    /**
     * Raw MutableState, so no check is made here that the value fits what readers of the state
     * expect; pairing a category variant with a Boolean state only fails when a reader casts the
     * value.
     */
    public final MutableState state;

    /**
     * The variant is fixed at construction; the state object is shared with whatever reads it, and
     * this class only writes to it.
     */
    public SettingsSectionSetter(int i, MutableState mutableState) {
        this.variant = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        // Variants 0-2 and 4-8 write booleans, 3 and 9 write null, and 10-15
        // pick a settings category. Any other variant, including negative ones, selects ABOUT.
        switch (this.variant) {
            // Variant 0 is the only one that writes true.
            case 0:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(false);
                return Unit.INSTANCE;
            // Null clears the state here, so its readers must accept null.
            case 3:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 4:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 5:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 6:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 7:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 8:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 9:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 10:
                this.state.setValue(SettingsCategory.ACCOUNT);
                return Unit.INSTANCE;
            case 11:
                this.state.setValue(SettingsCategory.PLAYLISTS);
                return Unit.INSTANCE;
            case 12:
                this.state.setValue(SettingsCategory.PLAYBACK);
                return Unit.INSTANCE;
            case 13:
                this.state.setValue(SettingsCategory.PARENTAL);
                return Unit.INSTANCE;
            case 14:
                this.state.setValue(SettingsCategory.LANGUAGE);
                return Unit.INSTANCE;
            case 15:
                this.state.setValue(SettingsCategory.CACHE);
                return Unit.INSTANCE;
            default:
                this.state.setValue(SettingsCategory.ABOUT);
                return Unit.INSTANCE;
        }
    }
}
