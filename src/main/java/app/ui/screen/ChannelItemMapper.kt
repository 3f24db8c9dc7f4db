/*
 * Turns a chosen live channel and its channel list into a LIVE PlayerState, whose back target is
 * that channel's category and id, and passes it to onSelected.
 */
package app.ui.screen

import com.ralbedex.playerpro.data.local.entities.ChannelEntity

class ChannelItemMapper(
    private val onSelected: (ScreenState) -> Unit
) : (ChannelEntity, List<ChannelEntity>) -> Unit {

    override fun invoke(channel: ChannelEntity, channelsList: List<ChannelEntity>) {
        val result = PlayerState(
            channel.name,
            channel.streamUrl,
            "LIVE",
            channels = channelsList,
            previousState = LiveCategoryState(channel.category, channel.id)
        )
        onSelected(result)
    }
}
