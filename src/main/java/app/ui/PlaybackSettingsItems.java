package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Composable pieces for playback settings. A back button from ToolbarIcons comes first, then the
 * sync, select, clear-cache and purge buttons from SettingsButtonContent.
 */
public abstract class PlaybackSettingsItems {
    public static final ComposableLambda PLAYBACK_ITEM_1 = ComposableLambdaKt.composableLambdaInstance(95203263, false, ToolbarIconsKt.getBackIconContent());
    public static final ComposableLambda PLAYBACK_ITEM_2 = ComposableLambdaKt.composableLambdaInstance(2067213233, false, SettingsButtonContent.Companion.getSyncButton());
    public static final ComposableLambda PLAYBACK_ITEM_3 = ComposableLambdaKt.composableLambdaInstance(34013177, false, SettingsButtonContent.Companion.getSelectButton());
    public static final ComposableLambda PLAYBACK_ITEM_4 = ComposableLambdaKt.composableLambdaInstance(-85904231, false, SettingsButtonContent.Companion.getClearCacheButton());
    public static final ComposableLambda PLAYBACK_ITEM_5 = ComposableLambdaKt.composableLambdaInstance(1787152578, false, SettingsButtonContent.Companion.getPurgeEpgButton());
}
