/*
 * Fills a lazy list from whatever list itemsState holds when the builder is invoked. It picks an
 * index accessor, passed as the content-type lambda, and an item renderer by kind. Only the last
 * kind also supplies item keys.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.identity.PlayerCleanupMapper
import app.lists.IndexedItemKey

class LazyListBuilder(
    val itemsState: MutableState<List<Any>>,
    val onItemClick: (Any) -> Unit,
    val kind: Int
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        when (kind) {
            0 -> {
                val items = itemsState.value
                scope.items(items.size, null, ListIndexAccessor(1, items), EntityItemRenderer(items, onItemClick, 0))
            }
            1 -> {
                val items = itemsState.value
                scope.items(items.size, null, ListIndexAccessor(2, items), EntityItemRenderer(items, onItemClick, 1))
            }
            else -> {
                val items = itemsState.value
                val keyMapper = PlayerCleanupMapper(5)
                // Kinds 0 and 1 pass a null key, so Compose keys their items by position; this
                // branch keys each index through IndexedItemKey instead.
                scope.items(items.size, IndexedItemKey(keyMapper, items, 20), ListIndexAccessor(11, items), EntityItemRenderer(items, onItemClick, 2))
            }
        }
    }
}
