package app.ui;

/**
 * Built once at class load. Each tab pairs its own int key with one TvMenuContent entry and false.
 */
public abstract class TabStyles {
    public static final V.a_2 HomeTab = new V.a_2(-640420208, TvMenuContent.backSecondEntry, false);
    public static final V.a_2 LiveTab = new V.a_2(-1814354172, TvMenuContent.searchMoviesEntry, false);
    public static final V.a_2 MoviesTab = new V.a_2(1643818181, TvMenuContent.iconOnlySecondEntry, false);
    public static final V.a_2 SeriesTab = new V.a_2(-680475892, TvMenuContent.closeButtonEntry, false);
    public static final V.a_2 SearchTab = new V.a_2(-126697102, TvMenuContent.restartEntry, false);
    public static final V.a_2 SettingsTab = new V.a_2(-1794413856, TvMenuContent.playNowEntry, false);
}
