package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Composable pieces for the series screen (back arrow, search placeholder and icon, close icon). The last one takes its content from
 * ToolbarIcons rather than TvMenuContent.
 */
public abstract class SeriesScreenIcons {
    public static final ComposableLambda BACK_ARROW = ComposableLambdaKt.composableLambdaInstance(2145537551, false, TvMenuContent.backButtonEntry);
    public static final ComposableLambda SEARCH_PLACEHOLDER = ComposableLambdaKt.composableLambdaInstance(160724251, false, TvMenuContent.searchSeriesEntry);
    public static final ComposableLambda SEARCH_ICON = ComposableLambdaKt.composableLambdaInstance(-2038407494, false, TvMenuContent.searchDefaultEntry);
    public static final ComposableLambda CLOSE_ICON = ComposableLambdaKt.composableLambdaInstance(1291119397, false, ToolbarIconsKt.getCloseIconContent());
}
