package app.ui

import androidx.compose.runtime.MutableState
import androidx.media3.common.C
import androidx.media3.common.TrackSelectionOverride
import app.codec.StreamPlayer
import app.codec.TrackInfo
import com.ralbedex.playerpro.data.local.entities.PlaylistEntity

/**
 * Kinds 0 and 1 choose a track on the holder's player. Other kinds treat holder as a callback,
 * pass it the playlist id, then set pendingState to false.
 */
class TrackSelectionAction(val holder: Any?, val item: Any?, val pendingState: MutableState<Boolean>, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val player = holder as StreamPlayer
                val track = item as TrackInfo
                // Overrides the chosen track's group and keeps audio enabled. The StreamPlayer
                // track list is then refreshed from currentTracks, which keeps the old selection
                // until the player reports its new tracks, so the choice is put in the state too.
                player.player.trackSelectionParameters = player.player.trackSelectionParameters.buildUpon().setOverrideForType(TrackSelectionOverride(track.trackGroup, track.trackIndex)).setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, false).build()
                player.updateTracks(player.player.currentTracks)
                player.update { s -> s.copy(audioTrackInfos = s.audioTrackInfos.map { it.copy(isSelected = it.id == track.id) }) }
                pendingState.value = false
            }
            1 -> {
                (holder as StreamPlayer).selectTrack(item as TrackInfo)
                pendingState.value = false
            }
            else -> {
                val playlistId = (item as PlaylistEntity).id
                (holder as (Any?) -> Any?).invoke(playlistId)
                pendingState.value = false
            }
        }
    }
}
