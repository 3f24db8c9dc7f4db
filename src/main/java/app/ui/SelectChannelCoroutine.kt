/*
 * Picks an initial channel once. If none is selected yet and both an id and channels are
 * available, it selects the channel with that id, or the first channel when none matches, and
 * scrolls the list to it.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import com.ralbedex.playerpro.data.local.entities.ChannelEntity

class SelectChannelCoroutine(val channelId: String?, val listState: LazyListState, val selectedChannelState: MutableState<ChannelEntity?>, val channelsState: MutableState<List<ChannelEntity>>) {
    suspend fun run() {
        if (selectedChannelState.value != null) {
            return
        }
        val id = channelId ?: return
        val channels = channelsState.value
        if (channels.isEmpty()) {
            return
        }
        // For example, an id missing from three channels selects channels[0] and scrolls to index
        // 0.
        val channel = channels.firstOrNull { entry -> entry.id == id } ?: channels.first()
        selectedChannelState.value = channel
        val index = channels.indexOf(channel)
        if (index >= 0) {
            listState.scrollToItem(index)
        }
    }
}
