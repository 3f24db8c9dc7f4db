/*
 * Acts as a two-step click handler: the first click on a channel only marks it selected, and a
 * click on the already-selected channel, matched by id, calls onSelect with the current channel
 * list.
 */
package app.ui

import androidx.compose.runtime.MutableState
import com.ralbedex.playerpro.data.local.entities.ChannelEntity

class SelectChannelAction(
    private val channel: ChannelEntity,
    private val onSelect: (ChannelEntity, List<ChannelEntity>) -> Unit,
    private val selectedChannel: MutableState<ChannelEntity?>,
    private val channels: MutableState<List<ChannelEntity>>,
) : () -> Unit {
    override fun invoke() {
        if (selectedChannel.value?.id == channel.id) {
            onSelect(channel, channels.value)
        } else {
            selectedChannel.value = channel
        }
    }
}
