package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Holds the composable pieces for the TV menu tabs. Each piece pairs a fixed integer key with a
 * content entry from TvMenuContent.
 */
public abstract class SettingsTabs {
    /**
     * Leave the integer keys as they are, because each lambda is built with its key.
     */
    public static final ComposableLambda TAB_ITEM_1 = ComposableLambdaKt.composableLambdaInstance(1050696114, false, TvMenuContent.retryConnectionEntry);
    public static final ComposableLambda TAB_ITEM_10;
    public static final ComposableLambda TAB_ITEM_11 = ComposableLambdaKt.composableLambdaInstance(-1812234631, false, TvMenuContent.closeFilledEntry);
    public static final ComposableLambda TAB_ITEM_2 = ComposableLambdaKt.composableLambdaInstance(1895567593, false, TvMenuContent.backToChannelsEntry);
    public static final ComposableLambda TAB_ITEM_3 = ComposableLambdaKt.composableLambdaInstance(1928939161, false, TvMenuContent.exitEntry);
    public static final ComposableLambda TAB_ITEM_4 = ComposableLambdaKt.composableLambdaInstance(-2139441135, false, TvMenuContent.channelsEntry);
    public static final ComposableLambda TAB_ITEM_5 = ComposableLambdaKt.composableLambdaInstance(-51740102, false, TvMenuContent.replay10Entry);
    public static final ComposableLambda TAB_ITEM_6 = ComposableLambdaKt.composableLambdaInstance(1719684451, false, TvMenuContent.forward10Entry);
    public static final ComposableLambda TAB_ITEM_7 = ComposableLambdaKt.composableLambdaInstance(1420861516, false, TvMenuContent.stopEntry);
    public static final ComposableLambda TAB_ITEM_8 = ComposableLambdaKt.composableLambdaInstance(-1939527619, false, TvMenuContent.audioEntry);
    public static final ComposableLambda TAB_ITEM_9 = ComposableLambdaKt.composableLambdaInstance(-1268523350, false, TvMenuContent.closeBarEntry);

    static {
        // Static initialisers run in source order, so this block runs after every field
        // initialiser above it. TAB_ITEM_10 stays null until class initialisation reaches here.
        TAB_ITEM_10 = ComposableLambdaKt.composableLambdaInstance(263993360, false, TvMenuContent.closePlainEntry);
    }
}
