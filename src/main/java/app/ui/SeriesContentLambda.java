package app.ui;

import androidx.compose.runtime.Composer;
import app.data.channel.SeriesDao;
import app.identity.SeriesEpisodeFetcher;
import app.series.SeriesUiHelpers;
import kotlin.Unit;
import com.ralbedex.playerpro.data.local.entities.SeriesEntity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Calls SeriesDetailContent again with the arguments captured at construction. composerObj must be
 * a Composer, or the cast fails.
 */
public final class SeriesContentLambda implements Function2 {
    public final SeriesEntity series;
    public final SeriesDao settings;
    public final SeriesEpisodeFetcher repository;
    public final Function0 onBack;
    public final Function1 onItemClick;
    public final Function0 onRetry;
    public final int changedFlags;

    public SeriesContentLambda(SeriesEntity series, SeriesDao settings, SeriesEpisodeFetcher repository, Function0 onBack, Function1 onItemClick, Function0 onRetry, int changedFlags) {
        this.series = series;
        this.settings = settings;
        this.repository = repository;
        this.onBack = onBack;
        this.onItemClick = onItemClick;
        this.onRetry = onRetry;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changed) {
        Composer composer = (Composer) composerObj;
        // The lowest bit is always set on the captured flags before they pass through N.d_2.Z.
        int updateChangedFlags = N.d_2.Z(this.changedFlags | 1);
        SeriesUiHelpers.SeriesDetailContent(series, settings, repository, onBack, onItemClick, onRetry, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
