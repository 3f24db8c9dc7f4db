package app.ui

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState

/**
 * kind 0 uses key factory 2 with content mode 0. Any other kind uses 4 and 1.
 */
class LazyGridContent(val items: MutableState<List<Any>>, val selected: MutableState<Any?>, val kind: Int) {
    operator fun invoke(scope: LazyGridScope) {
        val lst = items.value
        when (kind) {
            0 -> scope.items(lst.size, key = ItemKeyFactory(2, lst), itemContent = EntityItemContent(lst, selected, 0))
            else -> scope.items(lst.size, key = ItemKeyFactory(4, lst), itemContent = EntityItemContent(lst, selected, 1))
        }
    }
}
