/*
 * Supplies the home menu's button contents as shared ComposableLambda constants. HomeScreen places
 * LiveTv, Movies and Series in its first row and Settings, SyncPlaylists and Close in its second,
 * and HomeEntry invokes each one inside its Button.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Built once when the class loads. Each constant pairs its own int key with one TvMenuContent
 * entry and false.
 */
public abstract class HomeMenuEntries {
    /**
     * The declaration order here differs from the on-screen order, which HomeScreen alone decides.
     */
    public static final ComposableLambda SyncPlaylists = ComposableLambdaKt.composableLambdaInstance(-2101744532, false, TvMenuContent.syncPlaylistsEntry);
    public static final ComposableLambda Settings = ComposableLambdaKt.composableLambdaInstance(-1089336477, false, TvMenuContent.settingsEntry);
    public static final ComposableLambda LiveTv = ComposableLambdaKt.composableLambdaInstance(667667976, false, TvMenuContent.liveTvEntry);
    public static final ComposableLambda Movies = ComposableLambdaKt.composableLambdaInstance(-1248725697, false, TvMenuContent.moviesEntry);
    public static final ComposableLambda Series = ComposableLambdaKt.composableLambdaInstance(911830848, false, TvMenuContent.seriesEntry);
    public static final ComposableLambda Close = ComposableLambdaKt.composableLambdaInstance(1743441801, false, TvMenuContent.closeEntry);
}
