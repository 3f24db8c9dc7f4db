/*
 * Renders one channel row of a lazy list as a clickable card. It looks up the channel at the given
 * index and marks it as playing when its stream URL matches the shared URL state. A click runs a
 * remembered ChannelSelectAction built from the same shared states, player and callback.
 */
package app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.codec.StreamPlayer
import app.components.BasicCard
import app.theme.ColorPalette
import app.ui.ChannelSelectAction
import com.ralbedex.playerpro.data.local.entities.ChannelEntity

/**
 * Invoked once per item with the lazy item scope and index. The shared MutableStates are handed on
 * to the select action rather than written here.
 */
class ChannelItemContent(val channels: List<ChannelEntity>, val nameState: MutableState<Boolean>, val urlState: MutableState<String?>, val indexState: MutableState<Boolean>, val allChannels: List<ChannelEntity>, val player: StreamPlayer, val onChannelSelected: (Int) -> Unit, val channelListOpen: MutableState<Boolean>) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // index must be valid for channels. allChannels is a separate list given to the
        // click handler.
        val channelEntity = channels[index]
        val streamUrl = channelEntity.streamUrl
        // A row counts as playing when its streamUrl equals urlState's current value.
        val isPlaying = streamUrl == urlState.value

        // Remembered so the action object survives recomposition; it is rebuilt only when one of
        // the listed keys changes.
        val onClick = remember(nameState, channelEntity, urlState, indexState, allChannels, player, onChannelSelected) {
            ChannelSelectAction(channelEntity, allChannels, player, onChannelSelected, channelListOpen, nameState, urlState, indexState)
        }

        // Each row has a fixed height of 44dp and full width, and its text is styled through
        // isPlaying.
        BasicCard(
            onClick = { onClick.invoke() },
            modifier = Modifier.fillMaxWidth(1.0f).height(44.dp),
            colors = ColorPalette.Accent,
            content = { ChannelTextContent(isPlaying, channelEntity.name, 1)() }
        )
    }
}
