package app.ui;

import V.ComposableLambda;

/**
 * Holds the composable pieces for the TV menu tabs. Each piece pairs a fixed integer key with a
 * content entry from TvMenuContent.
 */
public abstract class SettingsTabs {
    /**
     * Leave the integer keys as they are, because each lambda is built with its key.
     */
    public static final ComposableLambda TAB_ITEM_1 = new ComposableLambda(1050696114, TvMenuContent.retryConnectionEntry, false);
    public static final ComposableLambda TAB_ITEM_10;
    public static final ComposableLambda TAB_ITEM_11 = new ComposableLambda(-1812234631, TvMenuContent.closeFilledEntry, false);
    public static final ComposableLambda TAB_ITEM_2 = new ComposableLambda(1895567593, TvMenuContent.backToChannelsEntry, false);
    public static final ComposableLambda TAB_ITEM_3 = new ComposableLambda(1928939161, TvMenuContent.exitEntry, false);
    public static final ComposableLambda TAB_ITEM_4 = new ComposableLambda(-2139441135, TvMenuContent.channelsEntry, false);
    public static final ComposableLambda TAB_ITEM_5 = new ComposableLambda(-51740102, TvMenuContent.replay10Entry, false);
    public static final ComposableLambda TAB_ITEM_6 = new ComposableLambda(1719684451, TvMenuContent.forward10Entry, false);
    public static final ComposableLambda TAB_ITEM_7 = new ComposableLambda(1420861516, TvMenuContent.stopEntry, false);
    public static final ComposableLambda TAB_ITEM_8 = new ComposableLambda(-1939527619, TvMenuContent.audioEntry, false);
    public static final ComposableLambda TAB_ITEM_9 = new ComposableLambda(-1268523350, TvMenuContent.closeBarEntry, false);

    static {
        // Static initialisers run in source order, so this block runs after every field
        // initialiser above it. TAB_ITEM_10 stays null until class initialisation reaches here.
        ComposableLambda composableLambda = new ComposableLambda(263993360, TvMenuContent.closePlainEntry, false);
        TAB_ITEM_10 = composableLambda;
    }
}
