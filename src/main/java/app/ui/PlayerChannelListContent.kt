/*
 * Fills a LazyColumn with one row per channel, and a single ChannelItemContent draws every row.
 * Each invocation builds a new renderer and content-type accessor, then registers items.size rows,
 * so an empty list registers none.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import app.codec.StreamPlayer
import app.ui.ListIndexAccessor
import com.ralbedex.playerpro.data.local.entities.ChannelEntity

/**
 * LazyColumn content: one row per item.
 */
class PlayerChannelListContent(
    private val items: List<ChannelEntity>,
    private val nameState: MutableState<Boolean>,
    private val urlState: MutableState<String?>,
    private val indexState: MutableState<Boolean>,
    private val player: StreamPlayer,
    private val onItemClick: Function1<Any, Unit>,
    private val channelListOpen: MutableState<Boolean>
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        val count = items.size
        val contentType = ListIndexAccessor(9, items)
        val renderer = ChannelItemContent(
            items, nameState, urlState, indexState,
            items, player, onItemClick, channelListOpen
        )
        // A null key makes Compose identify rows by position, so state remembered inside a row
        // follows its index rather than its channel.
        scope.items(count, null, contentType) { index ->
            renderer(this, index)
        }
    }
}
