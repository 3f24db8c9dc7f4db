/*
 * Re-invokable composable call that draws one of three screens with the arguments captured at
 * construction, passing its changed flags through updateChangedFlags; the Composer arrives as the
 * first argument and the second is ignored. Arguments are kept in untyped fields and cast back per
 * variant, so constructor and variant must match: the typed constructor always yields variant 2,
 * the settings screen, while the generic one takes the variant from its last parameter.
 */
package app.ui;

import com.ralbedex.playerpro.data.local.BtiDatabase;

import app.data.channel.ChannelDao;
import app.data.channel.PlaylistDao;
import app.data.channel.SeriesDao;
import app.identity.SeriesEpisodeFetcher;
import app.identity.LicenseManager;
import app.identity.LicenseRepository;
import app.codec.StreamPlayer;
import app.series.SeriesUiHelpers;
import kotlin.Function;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.settings.SettingsItemRow;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class ScreenContentLambda implements Function2 {
    public final int variant;
    /**
     * Holds a LicenseManager for variant 2 and a String for variants 0 and 1; secondary mirrors
     * this with a LicenseRepository or a String.
     */
    public final Object primary;
    public final Object secondary;
    public final Object dao;
    public final Object dependency;
    public final String title;
    /**
     * Cast to Function2 for the channel screen, Function4 for the series screen and Function1 for
     * settings.
     */
    public final Function content;
    public final Function0 action;
    public final int changed;

    public ScreenContentLambda(LicenseManager licenseManager, LicenseRepository licenseRepository, PlaylistDao playlistDao, BtiDatabase btiDatabase, String string, Function1 function1, Function0 action, int n) {
        this.variant = 2;
        this.primary = licenseManager;
        this.secondary = licenseRepository;
        this.dao = playlistDao;
        this.dependency = btiDatabase;
        this.title = string;
        this.content = function1;
        this.action = action;
        this.changed = n;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.variant) {
            case 0: {
                Composer composeScope = (Composer)object;
                // The stored changed value is ORed with 1 before being passed on; for example, a
                // stored 6 becomes 7.
                ChannelScreenKt.ChannelScreen(this.title, (ChannelDao)this.dao, (StreamPlayer)this.dependency, (String)this.primary, (String)this.secondary, this.action, (Function2)this.content, composeScope, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composeScope = (Composer)object;
                SeriesUiHelpers.PlaylistSeriesScreen(this.title, (SeriesDao)this.dao, (SeriesEpisodeFetcher)this.dependency, (String)this.primary, (String)this.secondary, this.action, (Function4)this.content, composeScope, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composeScope = (Composer)object;
                SettingsItemRow.SettingsScreen((LicenseManager)this.primary, (LicenseRepository)this.secondary, (PlaylistDao)this.dao, (BtiDatabase)this.dependency, this.title, (Function1)this.content, this.action, composeScope, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Meant for variants 0 and 1: any other n2 falls to the settings branch, whose casts of the
     * String fields would fail. Here n is the changed flags and n2 the variant.
     */
    public ScreenContentLambda(String string, Object object, Object object2, String string2, String string3, Function0 action, Function function, int n, int n2) {
        this.variant = n2;
        this.title = string;
        this.dao = object;
        this.dependency = object2;
        this.primary = string2;
        this.secondary = string3;
        this.action = action;
        this.content = function;
        this.changed = n;
    }
}
