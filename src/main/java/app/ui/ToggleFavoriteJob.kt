/*
 * Flips the channel's favorite flag in the database through the DAO first, then publishes a copy
 * with that flag flipped to the UI state.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.data.channel.ChannelDao
import com.ralbedex.playerpro.data.local.entities.ChannelEntity

suspend fun ToggleFavoriteJob(repository: ChannelDao, channel: ChannelEntity, channelState: MutableState<ChannelEntity>) {
    // Update DB
    repository.updateFavorite(channel.id, !channel.isFavorite)

    // Update UI
    channelState.value = channel.copy(isFavorite = !channel.isFavorite)
}
