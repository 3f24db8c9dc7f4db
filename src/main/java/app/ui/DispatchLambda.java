/*
 * Keeps the arguments of one of two composable calls in shared fields and replays that call when
 * invoked with a Composer. The constructor used fixes kind: the license constructor sets 1 and
 * leads to CloseIcons.ActivationDialog, and the heroUrl constructor sets 0 and leads to
 * ChannelUiHelpers.MoviesScreen. invoke casts first, second, third and onSelect back to the types
 * that constructor stored.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import api.BtiApiService;
import app.data.channel.ChannelDao;
import app.dialogs.CloseIcons;
import app.identity.LicenseManager;
import app.identity.LicenseRepository;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class DispatchLambda implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Function0 onAction;
    /**
     * Typed as kotlin.Function so that it can hold the Function0 of kind 1 or the Function3 of
     * kind 0.
     */
    public final kotlin.Function onSelect;
    public final int flags;

    public DispatchLambda(LicenseManager api, BtiApiService sessionStore, LicenseRepository cache, Function0 action, Function0 secondaryAction, int flags) {
        this.kind = 1;
        this.first = api;
        this.second = sessionStore;
        this.third = cache;
        this.onAction = action;
        this.onSelect = secondaryAction;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changed) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerObj;
                int updateChangedFlags = N.d_2.Z(this.flags | 1);
                Function0 action = this.onAction;
                Function3 content = (Function3) this.onSelect;
                // Passes first, third, second in that order, matching heroUrl, settings and name
                // as the second constructor stores them. onSelect must be a Function3 here.
                ChannelUiHelpers.MoviesScreen((String) this.first, (ChannelDao) this.third, (String) this.second, action, content, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObj;
                ((Integer) changed).intValue();
                // Both branches derive the passed flags the same way, from the captured flags with
                // bit 1 set.
                int updateChangedFlags = N.d_2.Z(this.flags | 1);
                CloseIcons.ActivationDialog((LicenseManager) this.first, (BtiApiService) this.second, (LicenseRepository) this.third, this.onAction, (Function0) this.onSelect, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * This is the only constructor that sets kind 0.
     */
    public DispatchLambda(String heroUrl, ChannelDao settings, String name, Function0 onBack, Function3 onItemClick, int flags) {
        this.kind = 0;
        this.first = heroUrl;
        this.third = settings;
        this.second = name;
        this.onAction = onBack;
        this.onSelect = onItemClick;
        this.flags = flags;
    }
}
