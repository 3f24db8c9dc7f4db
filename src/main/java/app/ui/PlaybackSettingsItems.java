package app.ui;

import V.ComposableLambda;

/**
 * Composable pieces for playback settings. A back button from ToolbarIcons comes first, then the
 * sync, select, clear-cache and purge buttons from SettingsButtonContent.
 */
public abstract class PlaybackSettingsItems {
    public static final ComposableLambda PLAYBACK_ITEM_1 = new ComposableLambda(95203263, ToolbarIcons.backButton, false);
    public static final ComposableLambda PLAYBACK_ITEM_2 = new ComposableLambda(2067213233, SettingsButtonContent.SyncButton, false);
    public static final ComposableLambda PLAYBACK_ITEM_3 = new ComposableLambda(34013177, SettingsButtonContent.SelectButton, false);
    public static final ComposableLambda PLAYBACK_ITEM_4 = new ComposableLambda(-85904231, SettingsButtonContent.ClearCacheButton, false);
    public static final ComposableLambda PLAYBACK_ITEM_5 = new ComposableLambda(1787152578, SettingsButtonContent.PurgeEpgButton, false);
}
