/*
 * Runs one playback or playlist action chosen by kind. Its inputs sit in three untyped fields that
 * each branch casts back to the types it expects. Kinds 1 to 3 first bump an interaction counter.
 * Kind 2 rewinds and kind 3 toggles play or pause. Kind 4 launches PurgeEpgDataTask in the given
 * scope, and any other kind switches the active playlist and shows a toast. The constructor and
 * field values must match the kind, since a wrong type only surfaces as a ClassCastException when
 * invoked.
 */
package app.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import app.codec.PlayerUiState
import app.codec.StreamPlayer
import com.ralbedex.playerpro.data.local.BtiDatabase
import com.ralbedex.playerpro.data.local.entities.PlaylistEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PlaybackAction : () -> Unit {
    val kind: Int
    val holder: Any?
    val payload: Any?
    val extra: Any?

    constructor(player: StreamPlayer, interactionTick: MutableLongState, playbackState: MutableState<*>, kind: Int) {
        this.kind = kind
        holder = player
        payload = interactionTick
        extra = playbackState
    }

    /**
     * This constructor always sets kind 1, whose branch expects the counter in payload and the
     * callback in extra.
     */
    constructor(player: StreamPlayer, onDone: () -> Unit, interactionTick: MutableLongState) {
        kind = 1
        holder = player
        extra = onDone
        payload = interactionTick
    }

    constructor(payload: Any?, holder: Any?, extra: Any?, kind: Int) {
        this.kind = kind
        this.payload = payload
        this.holder = holder
        this.extra = extra
    }

    override fun invoke() {
        when (kind) {
            0 -> {
                // Live streams are not paused
                if (payload as String? != "LIVE") {
                    (holder as StreamPlayer).pausePlayback()
                }
                (extra as () -> Any?).invoke()
            }
            1 -> {
                val interactionTick = payload as MutableLongState
                interactionTick.longValue = interactionTick.longValue + 1L
                (holder as StreamPlayer).pausePlayback()
                (extra as () -> Any?).invoke()
            }
            2 -> {
                val interactionTick = payload as MutableLongState
                interactionTick.longValue = interactionTick.longValue + 1L
                val seekAction = extra as MutableLongState
                // Rewind 10 seconds, not before the start
                val target = (seekAction.longValue - 10000L).coerceAtLeast(0L)
                (holder as StreamPlayer).player.seekTo(target)
                // Writing the clamped target back makes the next rewind start from it. For
                // example, 25000 goes to 15000, then 5000, then 0.
                seekAction.longValue = target
            }
            3 -> {
                val interactionTick = payload as MutableLongState
                interactionTick.longValue = interactionTick.longValue + 1L
                // The choice between pause and play follows isPlaying in the UI state held by
                // extra, not a query on the player.
                val isPlaying = ((extra as MutableState<*>).value as PlayerUiState).isPlaying
                val player = holder as StreamPlayer
                if (isPlaying) {
                    player.pausePlayback()
                } else {
                    player.player.play()
                }
            }
            4 -> {
                val action: suspend CoroutineScope.() -> Unit = { PurgeEpgDataTask(holder as BtiDatabase, extra as Context)() }
                (payload as CoroutineScope).launch(block = action)
            }
            else -> {
                // The callback receives the playlist id before the toast names the playlist.
                val playlist = holder as PlaylistEntity
                (payload as (Any?) -> Any?).invoke(playlist.id)
                Toast.makeText(extra as Context, "Switched active playlist to ${playlist.name}", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
