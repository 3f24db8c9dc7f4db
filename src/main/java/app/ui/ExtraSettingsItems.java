package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Composable pieces for the extra settings entries. The last one takes its content from
 * ToolbarIcons rather than TvMenuContent.
 */
public abstract class ExtraSettingsItems {
    public static final ComposableLambda EXTRA_ITEM_1 = ComposableLambdaKt.composableLambdaInstance(2145537551, false, TvMenuContent.backButtonEntry);
    public static final ComposableLambda EXTRA_ITEM_2 = ComposableLambdaKt.composableLambdaInstance(160724251, false, TvMenuContent.searchSeriesEntry);
    public static final ComposableLambda EXTRA_ITEM_3 = ComposableLambdaKt.composableLambdaInstance(-2038407494, false, TvMenuContent.searchDefaultEntry);
    public static final ComposableLambda EXTRA_ITEM_4 = ComposableLambdaKt.composableLambdaInstance(1291119397, false, ToolbarIconsKt.getCloseIconContent());
}
