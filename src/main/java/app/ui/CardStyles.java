package app.ui;

/**
 * Built once at class load. Each constant pairs its own int key with one SettingsButtonContent
 * entry and false.
 */
public abstract class CardStyles {
    public static final V.a_2 SurfaceCard = new V.a_2(1377032398, SettingsButtonContent.WebsiteButton, false);
    public static final V.a_2 OutlinedCard = new V.a_2(-124211963, SettingsButtonContent.TelegramButton, false);
    public static final V.a_2 ElevatedCard = new V.a_2(-1254344470, SettingsButtonContent.ExitButton, false);
}
