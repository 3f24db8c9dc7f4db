/*
 * Replays one of two composable calls from arguments kept in shared fields. The constructor picks
 * mode: the license constructor sets 0 and invoke shows BackIcons.ActivationScreen, while the
 * channel constructor sets 1 and invoke shows ChannelUiHelpers.MovieDetail. Each branch casts
 * first, second and third back to what its constructor stored.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import api.BtiApiService;
import app.identity.LicenseManager;
import app.identity.LicenseRepository;
import app.screens.BackIcons;
import kotlin.Unit;
import com.ralbedex.playerpro.data.local.entities.ChannelEntity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ModeDispatchLambda implements Function2 {
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Function0 onClick;
    public final int flags;

    /**
     * Stores api, cache and sessionStore in first, second and third, the same order in which
     * ActivationScreen receives them.
     */
    public ModeDispatchLambda(LicenseManager api, LicenseRepository cache, BtiApiService sessionStore, Function0 onSuccess, int flags) {
        this.mode = 0;
        this.first = api;
        this.second = cache;
        this.third = sessionStore;
        this.onClick = onSuccess;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changed) {
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) composerObj;
                ((Integer) changed).intValue();
                int updateChangedFlags = N.d_2.Z(this.flags | 1);
                BackIcons.ActivationScreen((LicenseManager) this.first, (LicenseRepository) this.second, (BtiApiService) this.third, this.onClick, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObj;
                int updateChangedFlags = N.d_2.Z(this.flags | 1);
                ChannelUiHelpers.MovieDetail((ChannelEntity) this.first, this.onClick, (Function1) this.second, (Function0) this.third, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Here onClick holds onBack, second holds onPlay and third holds onFavoriteClick. That is why
     * mode 1 casts second to Function1 and third to Function0.
     */
    public ModeDispatchLambda(ChannelEntity channel, Function0 onBack, Function1 onPlay, Function0 onFavoriteClick, int flags) {
        this.mode = 1;
        this.first = channel;
        this.onClick = onBack;
        this.second = onPlay;
        this.third = onFavoriteClick;
        this.flags = flags;
    }
}
