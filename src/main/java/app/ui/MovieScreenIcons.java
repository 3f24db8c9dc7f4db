/*
 * Holds one keyed composable lambda per icon or label of the movie screen. Each is created in a
 * static field initialiser, so it exists once per class load and every composition shares it.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Built once at class load. Each icon pairs its own int key with one TvMenuContent entry and false.
 */
public abstract class MovieScreenIcons {
    /**
     * MoviesScreen invokes Back, SearchPlaceholder and SearchIcon with the current composer and
     * changed flags 0; each delegates its drawing to the TvMenuContent entry it was built with.
     */
    public static final ComposableLambda Back = ComposableLambdaKt.composableLambdaInstance(-640420208, false, TvMenuContent.backSecondEntry);
    public static final ComposableLambda SearchPlaceholder = ComposableLambdaKt.composableLambdaInstance(-1814354172, false, TvMenuContent.searchMoviesEntry);
    public static final ComposableLambda SearchIcon = ComposableLambdaKt.composableLambdaInstance(1643818181, false, TvMenuContent.iconOnlySecondEntry);
    public static final ComposableLambda Close = ComposableLambdaKt.composableLambdaInstance(-680475892, false, TvMenuContent.closeButtonEntry);
    public static final ComposableLambda Restart = ComposableLambdaKt.composableLambdaInstance(-126697102, false, TvMenuContent.restartEntry);
    public static final ComposableLambda PlayNow = ComposableLambdaKt.composableLambdaInstance(-1794413856, false, TvMenuContent.playNowEntry);
}
