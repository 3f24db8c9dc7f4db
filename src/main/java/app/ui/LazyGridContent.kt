/*
 * Acts as a LazyGridScope builder and adds one grid item per element of the list currently held in
 * items. kind chooses the arguments passed to ListIndexAccessor and EntityItemContent.
 */
package app.ui

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.ui.ListIndexAccessor
class LazyGridContent(val items: State<List<Any>>, val selected: MutableState<Any?>, val kind: Int) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        val lst = items.value
        when (kind) {
            // kind 0 passes 2 and variant 0. Any other kind, including negative values, passes 4
            // and variant 1. The item count is always lst.size.
            0 -> scope.items(lst.size, contentType = ListIndexAccessor(2, lst), itemContent = EntityItemContent(lst, selected, 0) as @Composable LazyGridItemScope.(Int) -> Unit)
            else -> scope.items(lst.size, contentType = ListIndexAccessor(4, lst), itemContent = EntityItemContent(lst, selected, 1) as @Composable LazyGridItemScope.(Int) -> Unit)
        }
    }
}
