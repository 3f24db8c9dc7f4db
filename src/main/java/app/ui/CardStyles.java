package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Built once at class load. Each constant pairs its own int key with one SettingsButtonContent
 * entry and false.
 */
public abstract class CardStyles {
    public static final ComposableLambda SurfaceCard = ComposableLambdaKt.composableLambdaInstance(1377032398, false, SettingsButtonContent.Companion.getWebsiteButton());
    public static final ComposableLambda OutlinedCard = ComposableLambdaKt.composableLambdaInstance(-124211963, false, SettingsButtonContent.Companion.getTelegramButton());
    public static final ComposableLambda ElevatedCard = ComposableLambdaKt.composableLambdaInstance(-1254344470, false, SettingsButtonContent.Companion.getExitButton());
}
