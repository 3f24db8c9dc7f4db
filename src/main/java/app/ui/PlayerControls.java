package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Holds the composable pieces for the player's error overlay and control bar. Each piece pairs a fixed integer key with a
 * content entry from TvMenuContent.
 */
public abstract class PlayerControls {
    /**
     * Leave the integer keys as they are, because each lambda is built with its key.
     */
    public static final ComposableLambda RETRY_CONNECTION = ComposableLambdaKt.composableLambdaInstance(1050696114, false, TvMenuContent.retryConnectionEntry);
    public static final ComposableLambda CLOSE_TEXT;
    public static final ComposableLambda CLOSE_ICON = ComposableLambdaKt.composableLambdaInstance(-1812234631, false, TvMenuContent.closeFilledEntry);
    public static final ComposableLambda BACK_TO_CHANNELS = ComposableLambdaKt.composableLambdaInstance(1895567593, false, TvMenuContent.backToChannelsEntry);
    public static final ComposableLambda EXIT = ComposableLambdaKt.composableLambdaInstance(1928939161, false, TvMenuContent.exitEntry);
    public static final ComposableLambda CHANNELS = ComposableLambdaKt.composableLambdaInstance(-2139441135, false, TvMenuContent.channelsEntry);
    public static final ComposableLambda REPLAY_10 = ComposableLambdaKt.composableLambdaInstance(-51740102, false, TvMenuContent.replay10Entry);
    public static final ComposableLambda FORWARD_10 = ComposableLambdaKt.composableLambdaInstance(1719684451, false, TvMenuContent.forward10Entry);
    public static final ComposableLambda STOP = ComposableLambdaKt.composableLambdaInstance(1420861516, false, TvMenuContent.stopEntry);
    public static final ComposableLambda AUDIO = ComposableLambdaKt.composableLambdaInstance(-1939527619, false, TvMenuContent.audioEntry);
    public static final ComposableLambda CLOSE_BUTTON = ComposableLambdaKt.composableLambdaInstance(-1268523350, false, TvMenuContent.closeBarEntry);

    static {
        // Static initialisers run in source order, so this block runs after every field
        // initialiser above it. CLOSE_TEXT stays null until class initialisation reaches here.
        CLOSE_TEXT = ComposableLambdaKt.composableLambdaInstance(263993360, false, TvMenuContent.closePlainEntry);
    }
}
