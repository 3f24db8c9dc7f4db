package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import com.ralbedex.playerpro.data.local.entities.ChannelEntity

class ChannelRowContent(
    private val channels: List<ChannelEntity>,
    private val count: Int,
    private val listState: FocusRequester,
    private val selectedChannel: MutableState<ChannelEntity?>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // There is one item per channel. With a null key, items are keyed by position, and count
        // is passed through rather than used as the size.
        scope.items(
            count = channels.size,
            key = null,
            contentType = ItemKeyFactory(10, channels),
        ) { index ->
            SeasonTabsContent(channels, count, listState, selectedChannel, index)
        }
    }
}
