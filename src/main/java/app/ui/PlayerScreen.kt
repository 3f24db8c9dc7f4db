package app.ui

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.media3.ui.PlayerView
import app.codec.ResizeMode
import app.codec.StreamPlayer
import app.data.channel.ChannelDao
import app.ui.screen.PlayerState
import app.theme.ColorPalette
import com.ralbedex.playerpro.data.local.entities.ChannelEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The full-screen player: the video, the reconnect banner, the error overlay, the control overlay (NowPlayingContent,
 * whose option buttons open the audio and the subtitle panel) and those panels over it. streamType "LIVE" zaps through channels with up and down and opens the channel
 * list with left; back closes the open layers first (KeyEventHandler, PlayerBackAction), then leaves through
 * onBack. onChannelSelected gets a channel picked from the channel list.
 */
@Composable
fun PlayerScreen(
    player: StreamPlayer,
    title: String,
    url: String,
    streamType: String,
    channels: List<ChannelEntity>,
    startPositionMs: Long,
    onBack: () -> Unit,
    onChannelSelected: (ChannelEntity) -> Unit,
) {
    // The engine's state, held in a MutableState for the pieces that take one.
    val uiState = remember { mutableStateOf(player.state.value) }
    val buffering = remember { mutableStateOf(false) }
    LaunchedEffect(player) {
        player.state.collect {
            uiState.value = it
            buffering.value = it.isBuffering
        }
    }
    // What plays: the screen's stream until the channel changes within the screen.
    val nameState = remember(url) { mutableStateOf(title) }
    val urlState = remember(url) { mutableStateOf(url) }
    val indexState = remember(url) { mutableStateOf(channels.indexOfFirst { it.streamUrl == url }.coerceAtLeast(0)) }
    val tick = remember { mutableLongStateOf(0L) }
    val controls = remember { mutableStateOf(true) }
    val channelList = remember { mutableStateOf(false) }
    val audioPanel = remember { mutableStateOf(false) }
    val subtitlePanel = remember { mutableStateOf(false) }
    val positionMs = remember { mutableLongStateOf(0L) }
    val durationMs = remember { mutableLongStateOf(0L) }
    val seekFocused = remember { mutableStateOf(false) }
    val scrubbing = remember { mutableStateOf(false) }
    val scrubFraction = remember { mutableFloatStateOf(0f) }
    val screenFocus = remember { FocusRequester() }
    val seekFocus = remember { FocusRequester() }
    val playFocus = remember { FocusRequester() }
    val retryFocus = remember { FocusRequester() }

    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(url, block = ChannelUpdateCoroutine(player, startPositionMs, nameState, urlState, null) as suspend CoroutineScope.() -> Unit)
    LaunchedEffect(player) { PlaybackProgressLoop(player, scrubbing, positionMs, durationMs).run() }
    LaunchedEffect(controls.value, tick.longValue, seekFocused.value, scrubbing.value, buffering.value) {
        ControlsAutoHideEffect(controls, seekFocused, scrubbing, buffering)
    }
    // The error's retry, else the shown controls' play/pause, else the screen itself holds the focus, so keys arrive.
    val failed = uiState.value.errorMessage != null
    LaunchedEffect(controls.value, failed) {
        (if (failed) retryFocus else if (controls.value) playFocus else screenFocus).requestFocusAfterDelay()
    }

    val carousel = remember(channels, url) { ChannelCarouselStep(channels, player, indexState, nameState, urlState, controls) }
    val back = PlayerBackAction(streamType, player, onBack, channelList, audioPanel, subtitlePanel, controls)
    BackHandler(onBack = back)
    val keys = KeyEventHandler(streamType, player, onBack, { carousel.invoke(it) }, tick, channelList, audioPanel, subtitlePanel, controls)

    Box(
        Modifier.fillMaxSize().background(Color.Black).onKeyEvent(keys).focusRequester(screenFocus).focusable()
    ) {
        val factory = remember(player) { PlayerViewContent(player, uiState, 0) }
        val update = remember(player) { PlayerViewContent(player, uiState, 1) }
        AndroidView(factory = { factory(it) as PlayerView }, modifier = Modifier.fillMaxSize(), update = { update(it) })

        val state = uiState.value
        AnimatedVisibility(
            visible = state.retryCount > 0 && state.errorMessage == null && !state.isPlaying,
            modifier = Modifier.align(Alignment.TopCenter).padding(top = 24.dp),
            content = reconnectBannerContent(uiState),
        )

        AnimatedVisibility(visible = controls.value && state.errorMessage == null) {
            NowPlayingContent(
                streamType, player, onBack, nameState, seekFocus, durationMs, seekFocused, playFocus, tick, positionMs,
                scrubbing, scrubFraction, channels.map { it.name }, channelList, remember { mutableStateOf(1f) },
                audioPanel, subtitlePanel,
            )(this)
        }

        // The audio and subtitle panels, opened from the overlay's option buttons.
        PlayerPanel(audioPanel) { PlaylistSectionContent(player, audioPanel, uiState, it) }
        PlayerPanel(subtitlePanel) { PlaylistSectionContent(player, it, subtitlePanel, uiState) }
        // The channel list over the player, while channelList is set: a row plays its channel through ChannelSelectAction,
        // which hides the list, keeps the name, URL and index, and hands the channel on.
        if (channelList.value && channels.isNotEmpty()) {
            @Suppress("UNCHECKED_CAST")
            val rows = remember(channels) {
                PlayerChannelListContent(channels, nameState as MutableState<Boolean>, urlState as MutableState<String?>, indexState as MutableState<Boolean>,
                    player, { onChannelSelected(it as ChannelEntity) }, channelList)
            }
            LazyColumn(
                Modifier.align(Alignment.CenterStart).width(320.dp).fillMaxHeight().background(ColorPalette.Panel).padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) { rows(this) }
        }

        val error = state.errorMessage
        if (error != null) {
            Column(
                Modifier.align(Alignment.Center).background(ColorPalette.Panel, RoundedCornerShape(12.dp)).padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(error, color = ColorPalette.TextPrimary)
                Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                    Button({ ChannelSetupAction(player, uiState, 0).invoke() }, Modifier.focusRequester(retryFocus)) {
                        content(PlayerControls.RETRY_CONNECTION)
                    }
                    Button(onClick = PlaybackAction(streamType, player, onBack, 0)) {
                        content(if (streamType == "LIVE") PlayerControls.BACK_TO_CHANNELS else PlayerControls.EXIT)
                    }
                }
            }
        }
    }
}

/**
 * A panel in a dialog of its own, so that its keys stay within it, while [open] is set; back or a choice closes it.
 * The panel puts the focus requester on its first entry, which takes the focus.
 */
@Composable
private fun PlayerPanel(open: MutableState<Boolean>, panel: (FocusRequester) -> PlaylistSectionContent) {
    if (!open.value) return
    val focus = remember { FocusRequester() }
    val content = remember { panel(focus) }
    Dialog(onDismissRequest = { open.value = false }) {
        PanelContent(content)
        LaunchedEffect(Unit) { focus.requestFocusAfterDelay() }
    }
}

@Composable
private fun RowScope.content(lambda: ComposableLambda) {
    lambda.invoke(this, currentComposer, 0)
}

/**
 * Leaving the player: a movie (VOD) keeps where it stopped, its duration and when, on its row, which the detail's
 * resume and the card's progress bar read. A duration the player does not know is stored as 0.
 */
fun StreamPlayer.storeResumePosition(item: PlayerState, channelDao: ChannelDao, scope: CoroutineScope) {
    if (item.streamType != "VOD") return
    val position = currentPosition
    val duration = player.duration.coerceAtLeast(0L)
    scope.launch { channelDao.updateResumePosition(item.url, position, duration, System.currentTimeMillis()) }
}

/** The next aspect ratio, in ResizeMode's order (fit, fill, zoom, fixed width, fixed height), then fit again. */
fun StreamPlayer.cycleAspectRatio() = update {
    it.copy(aspectRatio = ResizeMode.entries[(it.aspectRatio.ordinal + 1) % ResizeMode.entries.size])
}

/** A position or duration as text: "mm:ss", or "h:mm:ss" from an hour on. */
fun formatTime(ms: Long): String {
    val seconds = ms.coerceAtLeast(0L) / 1000
    val h = seconds / 3600
    val m = seconds % 3600 / 60
    val s = seconds % 60
    return if (h > 0) "%d:%02d:%02d".format(h, m, s) else "%02d:%02d".format(m, s)
}

/** The duration and time texts NowPlayingContent reads through its file helpers o and p. */
object PlayerOverlayText {
    fun o(state: MutableLongState): Long = state.longValue
    fun p(ms: Long): String = formatTime(ms)
}
