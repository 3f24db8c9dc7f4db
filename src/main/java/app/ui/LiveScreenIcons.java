/*
 * Holds the live screen's back, search placeholder, search icon and fullscreen pieces as static
 * composable lambdas. Each one wraps a TvMenuContent entry under its own fixed integer key. All
 * four are built once, when the class initialises, and every caller shares them.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class LiveScreenIcons {
    public static final ComposableLambda Back = ComposableLambdaKt.composableLambdaInstance(1374914970, false, TvMenuContent.backEntry);
    public static final ComposableLambda SearchPlaceholder = ComposableLambdaKt.composableLambdaInstance(-1148512602, false, TvMenuContent.searchTvEntry);
    public static final ComposableLambda SearchIcon = ComposableLambdaKt.composableLambdaInstance(1190307781, false, TvMenuContent.iconOnlyEntry);
    public static final ComposableLambda Fullscreen = ComposableLambdaKt.composableLambdaInstance(1907683977, false, TvMenuContent.fullscreenEntry);
}
