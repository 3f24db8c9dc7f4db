@file:Suppress("UNCHECKED_CAST")

package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.ralbedex.playerpro.data.local.entities.ChannelEntity

// The names ListItemRenderer calls its row content and its channel click by, pointed at the classes that do it.

/** ChannelListItemContent(kind, selected, item), which ListItemRenderer calls with the item before the flag. */
@Composable
fun ListEntityContent(kind: Int, item: Any, selected: Boolean) = ChannelListItemContent(kind, selected, item)

/** SelectChannelAction: a first click selects the channel, a second one opens it. */
fun ChannelClickAction(
    channel: ChannelEntity, onChannelClick: Function2<*, *, *>?, selectedChannel: MutableState<*>, channels: MutableState<*>,
): () -> Unit = SelectChannelAction(
    channel, onChannelClick as (ChannelEntity, List<ChannelEntity>) -> Unit, selectedChannel as MutableState<ChannelEntity?>,
    channels as MutableState<List<ChannelEntity>>,
)
