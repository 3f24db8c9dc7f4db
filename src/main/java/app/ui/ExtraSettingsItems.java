package app.ui;

import V.ComposableLambda;

/**
 * Composable pieces for the extra settings entries. The last one takes its content from
 * ToolbarIcons rather than TvMenuContent.
 */
public abstract class ExtraSettingsItems {
    public static final ComposableLambda EXTRA_ITEM_1 = new ComposableLambda(2145537551, TvMenuContent.backButtonEntry, false);
    public static final ComposableLambda EXTRA_ITEM_2 = new ComposableLambda(160724251, TvMenuContent.searchSeriesEntry, false);
    public static final ComposableLambda EXTRA_ITEM_3 = new ComposableLambda(-2038407494, TvMenuContent.searchDefaultEntry, false);
    public static final ComposableLambda EXTRA_ITEM_4 = new ComposableLambda(1291119397, ToolbarIcons.closeButton, false);
}
