// The series screen's small classes under the names the decompiled screen builds them by (package f2).
package f2

import app.ui.SeriesScreenIcons

typealias k_2 = app.ui.SettingsSectionSetter
typealias z_2 = app.ui.QueryTextSetter
typealias A_2 = app.ui.SeriesCategoryChips

/** The series screen's fixed contents: the back button's arrow, the search field's placeholder and its icon. */
object i_2 {
    val a get() = SeriesScreenIcons.BACK_ARROW
    val b get() = SeriesScreenIcons.SEARCH_PLACEHOLDER
    val c get() = SeriesScreenIcons.SEARCH_ICON
}
