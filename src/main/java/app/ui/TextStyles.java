package app.ui;

/**
 * Built once when the class loads. Each constant pairs its own int key with one TvMenuContent
 * entry and false.
 */
public abstract class TextStyles {
    public static final V.a_2 HeaderStyle = new V.a_2(-2101744532, TvMenuContent.syncPlaylistsEntry, false);
    public static final V.a_2 BodyStyle = new V.a_2(-1089336477, TvMenuContent.settingsEntry, false);
    public static final V.a_2 CaptionStyle = new V.a_2(667667976, TvMenuContent.liveTvEntry, false);
    public static final V.a_2 LabelStyle = new V.a_2(-1248725697, TvMenuContent.moviesEntry, false);
    public static final V.a_2 ButtonStyle = new V.a_2(911830848, TvMenuContent.seriesEntry, false);
    public static final V.a_2 IconStyle = new V.a_2(1743441801, TvMenuContent.closeEntry, false);
}
