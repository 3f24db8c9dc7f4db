package app.ui;

/**
 * Built once at class load. Each constant pairs its own int key with one TvMenuContent entry and
 * false.
 */
public abstract class ChipStyles {
    public static final V.a_2 SelectedChip = new V.a_2(1374914970, TvMenuContent.backEntry, false);
    public static final V.a_2 UnselectedChip = new V.a_2(-1148512602, TvMenuContent.searchTvEntry, false);
    public static final V.a_2 FocusedChip = new V.a_2(1190307781, TvMenuContent.iconOnlyEntry, false);
    public static final V.a_2 DisabledChip = new V.a_2(1907683977, TvMenuContent.fullscreenEntry, false);
}
