package app.codec

import androidx.media3.common.TrackGroup

/**
 * The player's state that StreamPlayer publishes; `subtitles` and `audioTracks` hold the labels of
 * `textTrackInfos` and `audioTrackInfos`, index for index.
 */
data class PlayerUiState(
    val isPlaying: Boolean,
    val isBuffering: Boolean,
    val extensionSwapped: Boolean,
    val retryCount: Int,
    val errorMessage: String?,
    val positionMs: Long,
    val durationMs: Long,
    @JvmField val title: String,
    val aspectRatio: ResizeMode,
    val subtitles: List<String>,
    val audioTracks: List<String>,
    val textTrackInfos: List<TrackInfo>,
    val audioTrackInfos: List<TrackInfo>,
    val isSubtitleOn: Boolean
) {
    val reconnectAttempt: Int get() = retryCount
    val subtitleTracks: List<TrackInfo> get() = textTrackInfos
    val subtitlesEnabled: Boolean get() = isSubtitleOn
}

/** The aspect ratio setting; PlayerViewContent maps the entries, in this order, to the view's resize modes. */
enum class ResizeMode { FIT, FILL, ZOOM, FIXED_WIDTH, FIXED_HEIGHT }

/** An audio or subtitle track: `trackIndex` within `trackGroup`; `type` is C.TRACK_TYPE_AUDIO or C.TRACK_TYPE_TEXT. */
data class TrackInfo(
    val id: String,
    val label: String,
    val language: String?,
    val isSelected: Boolean,
    val type: Int,
    val trackGroup: TrackGroup,
    val trackIndex: Int
) {
    val selected: Boolean get() = isSelected
}

/** A user agent with the extra request headers sent with it. */
data class ClientProfile(val name: String, val userAgent: String, val headers: Map<String, String>)
