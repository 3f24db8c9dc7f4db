/*
 * Holds the settings screen's website, Telegram and exit buttons as static composable lambdas.
 * Each one wraps content from SettingsButtonContent's companion under a fixed integer key and is
 * built once, when the class initialises.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SettingsLinkButtons {
    public static final ComposableLambda Website = ComposableLambdaKt.composableLambdaInstance(1377032398, false, SettingsButtonContent.Companion.getWebsiteButton());
    public static final ComposableLambda Telegram = ComposableLambdaKt.composableLambdaInstance(-124211963, false, SettingsButtonContent.Companion.getTelegramButton());
    public static final ComposableLambda Exit = ComposableLambdaKt.composableLambdaInstance(-1254344470, false, SettingsButtonContent.Companion.getExitButton());
}
