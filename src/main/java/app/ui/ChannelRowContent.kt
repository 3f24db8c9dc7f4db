/*
 * Fills a lazy list with one 40dp clickable card per channel, all sharing one selection state. An
 * instance serves as a LazyListScope builder: invoking it registers one item per channel, and each
 * card's click writes its channel into selectedChannel, which every row reads back for its
 * highlight.
 */
package app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp
import app.components.BasicCard
import app.ui.ListIndexAccessor
import com.ralbedex.playerpro.data.local.entities.ChannelEntity

class ChannelRowContent(
    private val channels: List<ChannelEntity>,
    private val count: Int,
    private val listState: FocusRequester,
    private val selectedChannel: MutableState<ChannelEntity?>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // With key null, items are keyed by position, so after a reorder any remembered item state
        // follows the index, not the channel.
        scope.items(
            count = channels.size,
            key = null,
            contentType = ListIndexAccessor(10, channels),
        ) { index ->
            SeasonTabsContent(channels, count, listState, selectedChannel, index)
        }
    }
}

/** A channel's row: the row at position [focusIndex] takes [focusRequester]; a click selects the channel. */
@Composable
fun SeasonTabsContent(
    channels: List<ChannelEntity>, focusIndex: Int, focusRequester: FocusRequester,
    selectedChannel: MutableState<ChannelEntity?>, index: Int,
) {
    val channel = channels[index]
    BasicCard(
        onClick = { selectedChannel.value = channel },
        modifier = Modifier.fillMaxWidth().height(40.dp)
            .then(if (index == focusIndex) Modifier.focusRequester(focusRequester) else Modifier),
    ) {
        // The match is by id, so a different object with the same id still highlights; a null
        // selection highlights no row.
        ChannelListItemContent(1, channel, channel.id == selectedChannel.value?.id)
    }
}
