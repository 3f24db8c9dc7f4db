// The series screen's small classes under the names the decompiled screen builds them by (package f2).
package f2

import app.ui.ExtraSettingsItems

typealias k_2 = app.ui.SettingsSectionSetter
typealias z_2 = app.ui.QueryTextSetter
typealias A_2 = app.ui.SeriesCategoryChips

/** The series screen's fixed contents: the back button's arrow, the search field's placeholder and its icon. */
object i_2 {
    val a get() = ExtraSettingsItems.EXTRA_ITEM_1
    val b get() = ExtraSettingsItems.EXTRA_ITEM_2
    val c get() = ExtraSettingsItems.EXTRA_ITEM_3
}
