package app.codec

import androidx.media3.common.Player
import androidx.media3.common.Tracks

/** Carries the player's playing and buffering state and its tracks into StreamPlayer's state. */
class PlayerListener(private val engine: StreamPlayer) : Player.Listener {
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) engine.playbackStarted = true
        engine.update { it.copy(isPlaying = isPlaying) }
    }

    override fun onPlaybackStateChanged(playbackState: Int) =
        engine.update { it.copy(isBuffering = playbackState == Player.STATE_BUFFERING) }

    override fun onTracksChanged(tracks: Tracks) = engine.updateTracks(tracks)
}
