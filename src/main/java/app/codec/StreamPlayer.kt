/*
 * Plays network streams through a lazily built ExoPlayer and publishes buffering, error, title and
 * track lists through a StateFlow. playStream records the requested URL and start position, then
 * startPlayback builds a media source whose HTTP requests use one of four client profiles and arms
 * a watchdog timer. If playback has not started when the timer fires, retryWithFallback picks the
 * next profile and, on the first retries, may rewrite the URL's container extension, up to 25
 * retries before reporting an error. selectTrack changes the subtitle choice and updateTracks
 * rebuilds the audio and subtitle lists from the player's current tracks.
 */
package app.codec

import android.content.Context

import androidx.annotation.OptIn
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.SeekParameters
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.extractor.mp4.Mp4Extractor
import androidx.media3.extractor.ts.DefaultTsPayloadReaderFactory
import androidx.media3.exoplayer.DefaultLoadControl

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import okhttp3.OkHttpClient

class StreamPlayer(
    private val appContext: Context,
    private val httpClient: OkHttpClient
) {

    companion object {
        /**
         * Each profile pairs a user agent with extra request headers; startPlayback picks one by
         * attempt number modulo the list size, so the order of entries sets the rotation order.
         */
        private val profiles = listOf(
            ClientProfile(
                "MAG254-STB",
                "Mozilla/5.0 (QtEmbedded; U; Linux; C) AppleWebKit/533.3 (KHTML, like Gecko) MAG200 stbapp ver: 4 rev: 2116 Mobile Safari/533.3",
                mapOf("X-User-Agent" to "Model: MAG254; Link: Ethernet", "Accept" to "*/*")
            ),
            ClientProfile(
                "VLC-Media",
                "VLC/3.0.18 LibVLC/3.0.18",
                mapOf("Accept" to "*/*")
            ),
            ClientProfile(
                "Smarters-Pro",
                "IPTVSmartersPro/3.1.5.1 (Linux; Android 10; SM-G988B)",
                mapOf("Accept" to "*/*")
            ),
            ClientProfile(
                "Chrome-Web",
                "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/533.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36",
                mapOf("Accept" to "*/*")
            )
        )

        /**
         * Builds the display name for a track without its own label; index is the 1-based position
         * among tracks of the same kind. A null, blank or "und" tag gives for example "Audio #3
         * (Default)", and a listed code such as "ger" gives "German (Deutsch)".
         */
        private fun languageLabel(isAudio: Boolean, language: String?, index: Int): String {
            val prefix = if (isAudio) "Audio" else "Subtitle"
            val raw = language?.takeIf { !it.isBlank() && !it.equals("und", ignoreCase = true) }?.trim()
            if (raw == null) return "$prefix #$index (Default)"

            val normalized = raw.lowercase()
            return when (normalized) {
                "en", "eng", "english" -> "English"
                "es", "spa", "spanish" -> "Spanish (Español)"
                "fr", "fra", "fre", "french" -> "French (Français)"
                "de", "deu", "ger", "german" -> "German (Deutsch)"
                "it", "ita", "italian" -> "Italian (Italiano)"
                "pt", "por", "portuguese" -> "Portuguese (Português)"
                "ru", "rus", "russian" -> "Russian (Русский)"
                "ar", "ara", "arabic" -> "Arabic (العربية)"
                "tr", "tur", "turkish" -> "Turkish (Türkçe)"
                else -> try {
                    // For tags not listed above, the default locale's name for the language is
                    // used; if that name is blank, the label becomes for example "Subtitle (XYZ)".
                    Locale.forLanguageTag(normalized).displayLanguage.takeIf { it.isNotBlank() }
                        ?: "$prefix (${normalized.uppercase(Locale.ROOT)})"
                } catch (e: Exception) {
                    "$prefix (${normalized.uppercase(Locale.ROOT)})"
                }
            }
        }
    }

    /**
     * Retries made since the last new playStream call; only playStream resets it, and
     * retryWithFallback stops at 25.
     */
    private var retryCount = 0
    /**
     * Selects the client profile; it starts at 0 or 1 and grows by one on each retry, so a live
     * stream's profiles run 1, 2, 3, 0, 1 and so on.
     */
    private var attemptCount = 0
    /**
     * Retries always start from this URL, so each extension swap is made on the original URL,
     * never on an earlier swap.
     */
    private var lastRequestedUrl: String? = null
    private var title: String = ""
    private var startPosition: Long = 0L

    @JvmField var currentSource: String? = null
    private var extensionSwapped = false
    /** Set by the listener once the current attempt plays, so its watchdog leaves it alone. */
    internal var playbackStarted = false
    private var loadJob: Job? = null
    private var watchdogJob: Job? = null
    private val scope = CoroutineScope(Dispatchers.Main)

    val trackSelector = androidx.media3.exoplayer.trackselection.DefaultTrackSelector(appContext)

    /**
     * Builds the player on first access of player. The body reads playerListener, which is
     * initialized later in the class body, so player must not be read before construction ends.
     */
    private val playerLazy = lazy {
        val factory = OkHttpDataSource.Factory(httpClient)
        val extractors = DefaultExtractorsFactory()
            .setTsExtractorFlags(0)
            .setMatroskaExtractorFlags(0)
            .setMp4ExtractorFlags(0)
            .setConstantBitrateSeekingEnabled(true)

        // The buffer settings aim for 30 to 60 seconds of media, start playback once 2.5 seconds
        // are buffered and resume after a stall at 3.5 seconds.
        ExoPlayer.Builder(appContext)
            .setTrackSelector(trackSelector)
            .setMediaSourceFactory(DefaultMediaSourceFactory(appContext, extractors).setDataSourceFactory(factory))
            .setLoadControl(
                androidx.media3.exoplayer.DefaultLoadControl.Builder()
                    .setBufferDurationsMs(
                        30000,   // minBufferMs
                        60000,   // maxBufferMs
                        2500,    // bufferForPlaybackMs
                        3500     // bufferForRebufferMs
                    )
                    .setTargetBufferBytes(DefaultLoadControl.DEFAULT_TARGET_BUFFER_BYTES)   // Let Media3 decide based on bitrate
                    .setPrioritizeTimeOverSizeThresholds(true)
                    .build()
            )
            .build()
            .apply {
                addListener(playerListener)
                // Seeks snap forward to the next sync frame.
                setSeekParameters(SeekParameters.NEXT_SYNC)
            }
    }

    val player: ExoPlayer
        get() = playerLazy.value

    /**
     * Initial state: nothing buffering, no error, an empty title, FIT resize mode and empty track
     * lists; later updates use named copy calls.
     */
    private val _state = MutableStateFlow(
        PlayerUiState(
            false, false, false, 0, null, 0L, 0L, "", ResizeMode.FIT,
            emptyList(), emptyList(), emptyList(), emptyList(), false
        )
    )
    val state: StateFlow<PlayerUiState> = _state.asStateFlow()

    private val playerListener = PlayerListener(this)

    /**
     * Called by the watchdog when playback has not started in time; each call restarts playback at
     * the saved title and position with the next profile.
     */
    fun retryWithFallback() {
        val attempt = retryCount
        // With 25 retries used, the watchdog is stopped and an error is published instead of
        // another attempt, so at most 25 retries follow each playStream call.
        if (attempt >= 25) {
            watchdogJob?.cancel()
            _state.value = _state.value.copy(
                isBuffering = false,
                extensionSwapped = false,
                errorMessage = "Playback failed: Unable to connect to stream server. Please try again."
            )
            return
        }
        retryCount = attempt + 1
        attemptCount++
        var url = lastRequestedUrl ?: currentSource ?: return
        val isLive = StreamUtils.isLiveStream(url)
        // The first retries try the same stream under another container extension.
        if (!extensionSwapped) {
            if (isLive && retryCount == 1) {
                if (url.contains(".mp4", ignoreCase = true)) {
                    url = Regex("\\.mp4(\\?.*)?\$", RegexOption.IGNORE_CASE).replace(url, ".mkv\$1")
                } else if (url.contains(".mkv", ignoreCase = true)) {
                    url = Regex("\\.mkv(\\?.*)?\$", RegexOption.IGNORE_CASE).replace(url, ".mp4\$1")
                }
            } else if (isLive && retryCount == 2) {
                if (url.contains(".mp4", ignoreCase = true)) {
                    url = Regex("\\.mp4(\\?.*)?\$", RegexOption.IGNORE_CASE).replace(url, ".m3u8\$1")
                } else if (url.contains(".mkv", ignoreCase = true)) {
                    url = Regex("\\.mkv(\\?.*)?\$", RegexOption.IGNORE_CASE).replace(url, ".m3u8\$1")
                }
            } else if (isLive && retryCount == 3) {
                if (url.contains(".mp4", ignoreCase = true)) {
                    url = Regex("\\.mp4(\\?.*)?\$", RegexOption.IGNORE_CASE).replace(url, ".ts\$1")
                } else if (url.contains(".mkv", ignoreCase = true)) {
                    url = Regex("\\.mkv(\\?.*)?\$", RegexOption.IGNORE_CASE).replace(url, ".ts\$1")
                }
            } else if (isLive || retryCount > 2) {
                if (!isLive && retryCount == 3 && url.endsWith(".ts", ignoreCase = true)) {
                    url = url.dropLast(".ts".length) + ".m3u8"
                } else if (!isLive && retryCount == 3 && url.endsWith(".m3u8", ignoreCase = true)) {
                    url = url.dropLast(".m3u8".length) + ".ts"
                }
            }
        }
        startPlayback(url, title, startPosition, attemptCount)
    }

    /**
     * DefaultDataSource serves local URIs itself and sends HTTP(S) requests through OkHttp with
     * the profile's user agent and headers.
     */
    private fun buildHttpFactory(profile: ClientProfile): DefaultDataSource.Factory {
        val ok = OkHttpDataSource.Factory(httpClient)
            .setUserAgent(profile.userAgent)
            .setDefaultRequestProperties(profile.headers)
        return DefaultDataSource.Factory(appContext, ok)
    }

    /**
     * h is the start position in milliseconds. A full restart happens when the trimmed URL matches
     * neither the last request nor the current source, or when the player is idle or ended;
     * otherwise the error is cleared, the title updated and a paused player resumed.
     */
    fun playStream(h: Long, url: String, title: String) {
        val normalized = url.trim()
        if (normalized != lastRequestedUrl && normalized != currentSource ||
            player.playbackState == Player.STATE_IDLE || player.playbackState == Player.STATE_ENDED
        ) {
            // A live stream starts on the second profile, any other stream on the first.
            val dynamicProfile = if (StreamUtils.isLiveStream(normalized)) 1 else 0

            extensionSwapped = false
            loadJob?.cancel()
            retryCount = 0
            attemptCount = dynamicProfile
            lastRequestedUrl = normalized
            this.title = title
            startPosition = h
            currentSource = normalized
            startPlayback(normalized, title, h, dynamicProfile)
            return
        }
        _state.value = _state.value.copy(errorMessage = null, title = title)
        if (!player.isPlaying) player.play()
    }

    /**
     * Plays k from position l using profile i1 modulo the profile count. Every call replaces the
     * player's media source and restarts the watchdog, so only the newest attempt can trigger a
     * retry.
     */
    private fun startPlayback(k: String, title: String, l: Long, i1: Int) {
        _state.value = _state.value.copy(
            isBuffering = true,
            title = title,
            retryCount = retryCount,
            extensionSwapped = extensionSwapped,
            errorMessage = null
        )
        currentSource = k
        // For example i1 = 5 with four profiles selects index 1.
        val profile = profiles[i1 % profiles.size]
        val f = buildHttpFactory(profile)

        val extractors = DefaultExtractorsFactory()
            .setTsExtractorFlags(DefaultTsPayloadReaderFactory.FLAG_ALLOW_NON_IDR_KEYFRAMES)
            .setMatroskaExtractorFlags(0)
            .setMp4ExtractorFlags(Mp4Extractor.FLAG_WORKAROUND_IGNORE_EDIT_LISTS)
            .setConstantBitrateSeekingEnabled(true)

        val mediaSourceFactory = DefaultMediaSourceFactory(appContext, extractors)
            .setDataSourceFactory(f)

        // The MIME type is taken from the path only, so "a/b.m3u8?x=.mpd" is treated as HLS; with
        // no match it stays null and the type is left for the media source factory to infer.
        val cleanUrl = k.substringBefore('?')
        val mimeType = when {
            cleanUrl.contains(".m3u8", ignoreCase = true) -> MimeTypes.APPLICATION_M3U8
            cleanUrl.contains(".mpd", ignoreCase = true) -> MimeTypes.APPLICATION_MPD
            else -> null
        }

        val mediaItemBuilder = MediaItem.Builder().setUri(k)
        if (mimeType != null) {
            mediaItemBuilder.setMimeType(mimeType)
        }
        val mediaItem = mediaItemBuilder.build()
        val mediaSource = mediaSourceFactory.createMediaSource(mediaItem)
        
        // The media source set here replaces the one the player's builder would create, so this
        // per-attempt factory and its profile headers are the ones used for loading.
        player.setMediaSource(mediaSource, l)
        player.prepare()
        player.play()

        // Watchdog: if playback has not started within the timeout, retry with the next profile.
        val isLive = StreamUtils.isLiveStream(k)
        watchdogJob?.cancel()
        playbackStarted = false
        // Live streams get 20 seconds to start and other streams 14 seconds.
        val watchdogTimeout = if (isLive) 20_000L else 14_000L
        watchdogJob = scope.launch {
            delay(watchdogTimeout)
            if (isActive) {
                // A retry is made only if the player is still buffering, or is idle and not
                // playing; a stream that has started, or has ended, is left alone.
                if (!playbackStarted && (player.playbackState == Player.STATE_BUFFERING || (player.playbackState == Player.STATE_IDLE && player.isPlaying == false))) {
                    retryWithFallback()
                }
            }
        }
    }


    fun pausePlayback() {
        player.pause()
    }

    /**
     * Stops both jobs and detaches the listener before releasing the player, so no pending timer
     * calls retryWithFallback on the released player.
     */
    fun release() {
        loadJob?.cancel()
        watchdogJob?.cancel()
        player.removeListener(playerListener)
        player.release()
    }

    // The names the activity and the panels call these members by.
    val stateHolder: StreamPlayer get() = this
    val uiState: StateFlow<PlayerUiState> get() = state
    fun player(): ExoPlayer = player
    @JvmName("playerFunction") fun getPlayer(): ExoPlayer = player
    fun pause() = pausePlayback()

    val currentPosition: Long get() = player.currentPosition

    fun seekTo(positionMs: Long) = player.seekTo(positionMs)

    /** Ten seconds back, not before the start. */
    fun rewind() = seekTo((player.currentPosition - 10_000L).coerceAtLeast(0L))

    /** Ten seconds on, not past a known duration. */
    fun fastForward() {
        val target = player.currentPosition + 10_000L
        seekTo(if (player.duration == C.TIME_UNSET) target else target.coerceAtMost(player.duration))
    }

    fun togglePlayPause() = if (player.isPlaying) pausePlayback() else player.play()

    /** Stops the watchdog too, so no retry starts the stream again. */
    fun stop() {
        watchdogJob?.cancel()
        player.stop()
    }

    /** Loads the requested stream again from its start, as a new playStream call does. */
    fun restart() {
        val url = lastRequestedUrl ?: return
        stop()
        playStream(0L, url, title)
    }

    internal fun update(change: (PlayerUiState) -> PlayerUiState) {
        _state.value = change(_state.value)
    }

    @OptIn(UnstableApi::class)
    fun selectTrack(track: TrackInfo?) {
        // A null track turns subtitles off: the text type is disabled and text overrides and the
        // preferred text language are cleared.
        if (track == null) {
            player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
                .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true)
                .clearOverridesOfType(C.TRACK_TYPE_TEXT)
                .setPreferredTextLanguage(null)
                .build()
            updateTracks(player.currentTracks)
            // currentTracks keeps the old selection until the player reports its new tracks, so
            // the choice is put in the state now.
            update { s -> s.copy(isSubtitleOn = false, textTrackInfos = s.textTrackInfos.map { it.copy(isSelected = false) }) }
            return
        }

        // Existing text overrides are cleared before one override is set for the chosen group and
        // index, so at most one subtitle override is active.
        val baseParameters = player.trackSelectionParameters.buildUpon()
            .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false)
            .clearOverridesOfType(C.TRACK_TYPE_TEXT)
            .setOverrideForType(
                TrackSelectionOverride(track.trackGroup, track.trackIndex)
            )

        // The preferred language is set only for a track with a language; otherwise the earlier
        // preference is kept.
        if (!track.language.isNullOrEmpty()) {
            baseParameters.setPreferredTextLanguage(track.language)
        }

        player.trackSelectionParameters = baseParameters.build()
        updateTracks(player.currentTracks)
        update { s -> s.copy(isSubtitleOn = true, textTrackInfos = s.textTrackInfos.map { it.copy(isSelected = it.id == track.id) }) }
    }

    /**
     * Groups other than audio and text are skipped. Labels come from the track format when it is
     * not blank, else from languageLabel numbered by the list's running size, so a third unlabeled
     * audio track across all groups is numbered 3.
     */
    fun updateTracks(tracks: Tracks) {
        val audioTracks = mutableListOf<TrackInfo>()
        val subtitleTracks = mutableListOf<TrackInfo>()
        var selectedSubtitle = false

        tracks.groups.forEach { group ->
            when (group.type) {
                C.TRACK_TYPE_AUDIO -> {
                    for (index in 0 until group.length) {
                        val format = group.getTrackFormat(index)
                        val selected = group.isTrackSelected(index)
                        val language = format.language
                        val label = format.label?.takeIf { it.isNotBlank() }
                            ?: languageLabel(true, language, audioTracks.size + 1)
                        audioTracks.add(
                            TrackInfo(
                                id = "audio_${group.mediaTrackGroup.id}_$index",
                                label = label,
                                language = language,
                                isSelected = selected,
                                type = C.TRACK_TYPE_AUDIO,
                                trackGroup = group.mediaTrackGroup,
                                trackIndex = index
                            )
                        )
                    }
                }
                C.TRACK_TYPE_TEXT -> {
                    for (index in 0 until group.length) {
                        val format = group.getTrackFormat(index)
                        val selected = group.isTrackSelected(index)
                        if (selected) {
                            // Subtitles count as on when any text track in any group is selected.
                            selectedSubtitle = true
                        }
                        val language = format.language
                        val label = format.label?.takeIf { it.isNotBlank() }
                            ?: languageLabel(false, language, subtitleTracks.size + 1)
                        subtitleTracks.add(
                            TrackInfo(
                                id = "sub_${group.mediaTrackGroup.id}_$index",
                                label = label,
                                language = language,
                                isSelected = selected,
                                type = C.TRACK_TYPE_TEXT,
                                trackGroup = group.mediaTrackGroup,
                                trackIndex = index
                            )
                        )
                    }
                }
            }
        }

        // Label lists and full track infos are built from the same lists, so index i in subtitles
        // matches index i in textTrackInfos, and the same holds for audio.
        _state.value = _state.value.copy(
            subtitles = subtitleTracks.map { it.label },
            audioTracks = audioTracks.map { it.label },
            textTrackInfos = subtitleTracks,
            audioTrackInfos = audioTracks,
            isSubtitleOn = selectedSubtitle
        )
    }
}
