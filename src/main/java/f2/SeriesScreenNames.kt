// The series screen's small classes under the names the decompiled screen builds them by (package f2).
package f2

typealias k_2 = app.ui.SettingsSectionSetter
typealias z_2 = app.ui.QueryTextSetter
typealias A_2 = app.ui.SeriesCategoryChips
typealias i_2 = app.ui.SeriesScreenIcons
