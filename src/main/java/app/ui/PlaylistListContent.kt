/*
 * Supplies lazy list content for a playlist's channels and for the player's tracks, along with the
 * callback that ends a pending channel choice. Each content class adds one item per list element,
 * identified by position, and passes each index to a row renderer. TimeSelection acts as a (Long)
 * -> Unit that clears the pending channel before handing the channel, position and label to
 * onPlay.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import com.ralbedex.playerpro.data.local.entities.ChannelEntity
import com.ralbedex.playerpro.data.local.entities.PlaylistEntity
import app.codec.StreamPlayer
import app.codec.TrackInfo
import app.ui.ListIndexAccessor
// LazyColumn content listing the channels of a playlist.
internal class PlaylistListContent(
    private val channelsState: MutableState<List<ChannelEntity>>,
    private val playlist: PlaylistEntity,
    private val onSelect: (ChannelEntity) -> Unit,
    private val pendingChannel: MutableState<ChannelEntity?>,
) {
    operator fun invoke(scope: LazyListScope) {
        // The list is read once here, so the count and every row in this pass use the same list; a
        // null key means items are identified by index.
        val channels = channelsState.value
        scope.items(
            count = channels.size,
            key = null,
            contentType = ListIndexAccessor(0, channels),
        ) { index ->
            ListItemRenderer(0, channels, pendingChannel, playlist, onSelect)(this, index)
        }
    }
}

// Called with the chosen position: clears the pending state, then starts playback.
internal class TimeSelection(
    private val onPlay: (ChannelEntity, Long, String) -> Unit,
    private val channel: ChannelEntity,
    private val label: String,
    private val pendingChannel: MutableState<ChannelEntity?>,
) : (Long) -> Unit {
    override fun invoke(position: Long) {
        // Clearing first means the pending channel is already null when onPlay runs, and it stays
        // cleared even if onPlay throws.
        pendingChannel.value = null
        onPlay(channel, position, label)
    }
}

// LazyColumn content listing the tracks of the player.
internal class PlaylistTracksContent(
    private val tracks: List<TrackInfo>,
    private val controller: StreamPlayer,
    private val focusRequester: FocusRequester,
    private val selection: MutableState<TrackInfo?>,
) {
    operator fun invoke(scope: LazyListScope) {
        // The same list is passed as both items and fullList, so each row's position in fullList
        // matches its index unless tracks repeat.
        scope.items(
            count = tracks.size,
            key = null,
            contentType = ListIndexAccessor(7, tracks),
        ) { index ->
            TrackRowContent(tracks, tracks, controller, focusRequester, selection)(this, index)
        }
    }
}
