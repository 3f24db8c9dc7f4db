/*
 * Fills a lazy list with one TabBarContent item per entry of channelId. The variant field chooses
 * both the item variant and the content type tag: 0 and 1 select their own variant, and any other
 * value falls into the third. Items have no key, so they are identified by position.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.ui.ListIndexAccessor
/**
 * The star-typed list and states are cast to String element types when each item is composed, so
 * callers must pass string lists and String states.
 */
class LazyColumnContent(val channelId: List<*>, val selectedTitle: String?, val selection: MutableState<*>, val query: MutableState<*>, val variant: Int) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        if (this.variant == 0) {
            scope.items(
                count = channelId.size,
                key = null,
                contentType = ListIndexAccessor(3, channelId),
                itemContent = { TabBarContent(0, channelId as List<String>, selectedTitle.orEmpty(), selection as MutableState<String>, query as MutableState<String>, it) }
            )
        } else if (this.variant == 1) {
            scope.items(
                count = channelId.size,
                key = null,
                contentType = ListIndexAccessor(5, channelId),
                itemContent = { TabBarContent(1, channelId as List<String>, selectedTitle.orEmpty(), selection as MutableState<String>, query as MutableState<String>, it) }
            )
        } else {
            // Any variant other than 0 or 1, including negative values, uses this branch.
            scope.items(
                count = channelId.size,
                key = null,
                contentType = ListIndexAccessor(12, channelId),
                itemContent = { TabBarContent(2, channelId as List<String>, selectedTitle.orEmpty(), selection as MutableState<String>, query as MutableState<String>, it) }
            )
        }
    }
}
