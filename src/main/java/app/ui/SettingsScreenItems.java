package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Composable pieces for the settings screen. A back button from ToolbarIcons comes first, then the
 * sync, select, clear-cache and purge buttons from SettingsButtonContent.
 */
public abstract class SettingsScreenItems {
    public static final ComposableLambda BACK_ICON = ComposableLambdaKt.composableLambdaInstance(95203263, false, ToolbarIconsKt.getBackIconContent());
    public static final ComposableLambda SYNC_BUTTON = ComposableLambdaKt.composableLambdaInstance(2067213233, false, SettingsButtonContent.Companion.getSyncButton());
    public static final ComposableLambda SELECT_BUTTON = ComposableLambdaKt.composableLambdaInstance(34013177, false, SettingsButtonContent.Companion.getSelectButton());
    public static final ComposableLambda CLEAR_CACHE_BUTTON = ComposableLambdaKt.composableLambdaInstance(-85904231, false, SettingsButtonContent.Companion.getClearCacheButton());
    public static final ComposableLambda PURGE_EPG_BUTTON = ComposableLambdaKt.composableLambdaInstance(1787152578, false, SettingsButtonContent.Companion.getPurgeEpgButton());
}
