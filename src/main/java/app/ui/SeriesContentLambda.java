/*
 * Keeps the arguments of a series detail screen so that it can be composed again. Each invoke
 * derives the changed-flags value and returns Unit.
 */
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
    public final SeriesDao seriesDao;
    public final SeriesEpisodeFetcher episodeFetcher;
    public final Function0 onBack;
    public final Function1 onPlayEpisode;
    public final Function0 onToggleFavorite;
    /**
     * Stored as given. invoke sets bit 1 on a local copy before passing it on, so the field itself
     * never changes.
     */
    public final int changedFlags;

    public SeriesContentLambda(SeriesEntity series, SeriesDao seriesDao, SeriesEpisodeFetcher episodeFetcher, Function0 onBack, Function1 onPlayEpisode, Function0 onToggleFavorite, int changedFlags) {
        this.series = series;
        this.seriesDao = seriesDao;
        this.episodeFetcher = episodeFetcher;
        this.onBack = onBack;
        this.onPlayEpisode = onPlayEpisode;
        this.onToggleFavorite = onToggleFavorite;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changed) {
        Composer composer = (Composer) composerObj;
        int updateChangedFlags = N.d_2.Z(this.changedFlags | 1);
        // The argument order matches the constructor's: series, dao and fetcher, then the three
        // callbacks, the composer and the derived flags.
        SeriesUiHelpers.SeriesDetailContent(series, seriesDao, episodeFetcher, onBack, onPlayEpisode, onToggleFavorite, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
