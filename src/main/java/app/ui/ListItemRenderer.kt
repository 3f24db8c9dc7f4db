/*
 * Builds the item-content lambda for a lazy list of playlists or channels; target and callback
 * change meaning with kind and are recovered by casts inside the lambda. Each card marks itself
 * focused when its entity's id equals the current selection's id, and it remembers its click
 * handler across recompositions.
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
import app.components.BasicCard
import app.theme.ColorPalette
import app.ui.ChannelListItemContent
import app.ui.TrackSelectionAction
import com.ralbedex.playerpro.data.local.entities.ChannelEntity
import com.ralbedex.playerpro.data.local.entities.PlaylistEntity

// Kind 0 renders playlists (target is the selected playlist, callback the selection handler);
// any other kind renders channels (target is the click handler, callback holds the selected channel).
internal fun ListItemRenderer(
    kind: Int,
    items: List<Any>,
    selection: MutableState<*>,
    target: Any?,
    callback: Any?,
): @Composable LazyItemScope.(Int) -> Unit {
    return when (kind) {
        0 -> { index ->
            val playlist = items[index] as PlaylistEntity
            // Compared by id, so an equal but separate playlist object still counts as focused; a
            // null target focuses no row.
            val isFocused = playlist.id == (target as PlaylistEntity?)?.id
            val select = remember(callback, playlist) {
                TrackSelectionAction(callback, playlist, selection as MutableState<Boolean>, 2)
            }
            BasicCard(
                onClick = select,
                modifier = Modifier.fillMaxWidth().height(48.dp),
                colors = ColorPalette.Accent,
            ) {
                ChannelListItemContent(2, playlist, isFocused)
            }
        }

        else -> { index ->
            val channel = items[index] as ChannelEntity
            val selectedChannel = callback as MutableState<*>
            // Reading the state's value inside the composable makes each row recompose when the
            // selected channel changes.
            val isFocused = channel.id == (selectedChannel.value as ChannelEntity?)?.id
            // Must be a two-argument function or null, otherwise this cast throws.
            val onChannelClick = target as Function2<*, *, *>?
            val onClick = remember(channel, onChannelClick, selection) {
                SelectChannelAction(channel, onChannelClick as (ChannelEntity, List<ChannelEntity>) -> Unit, selectedChannel as MutableState<ChannelEntity?>, selection as MutableState<List<ChannelEntity>>)
            }
            // Channel rows are 54 dp tall against 48 dp for playlists, and they pass 0 instead of
            // 2 to the row content.
            BasicCard(
                onClick = onClick,
                modifier = Modifier.fillMaxWidth().height(54.dp),
                colors = ColorPalette.Accent,
            ) {
                ChannelListItemContent(0, channel, isFocused)
            }
        }
    }
}
