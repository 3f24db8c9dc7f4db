/*
 * Draws a full-screen overlay for playback: a header with a back button, the title, a clock line
 * and an optional LIVE badge, and a bottom bar with a seek row and rows of buttons. The class
 * holds only values handed in by its caller. invoke reads the MutableState holders on each
 * composition and writes back into them, so the caller sees every change. Player actions go
 * straight to listener, while the list and option buttons only set flags such as channelListOpen,
 * audioPanelOpen and subtitlePanelOpen. With playbackState "LIVE" there is no seek row and no rewind, fast-forward
 * or close buttons, and the D-pad moves focus between the seek row (focusRequester) and the
 * play/pause button (sliderFocus).
 */
package app.ui

import app.ui.PlayerOverlayText as b_2
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.AspectRatio
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.codec.StreamPlayer
import app.theme.ColorPalette.Accent as AccentColor
import app.theme.ColorPalette.TextSecondary as DurationTextColor
import app.theme.ColorPalette.HeaderButton as HeaderButtonColor
import app.theme.ColorPalette.LiveBadge as LiveBadgeColor
import app.theme.ColorPalette.TextPrimary as PositionTextColor
import app.theme.ColorPalette.StopButton as StopButtonColor
import app.theme.ColorPalette.TextSecondary as SubtitleTextColor
import app.theme.ColorPalette.TextPrimary as TitleTextColor
import app.widgets.TvIconButton
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Every Mutable*State field is shared with the caller: it is read during composition and written
 * by handlers, so the caller must pass the same instances across recompositions or edits will be
 * lost. progressState gets the current wall-clock millis on every interaction, positionMs holds
 * values copied from listener.currentPosition, and progressFraction with showProgress holds a
 * pending seek as a 0..1 fraction.
 */
class NowPlayingContent(
    val playbackState: String,
    val listener: StreamPlayer,
    val onBack: () -> Unit,
    val title: MutableState<String>,
    val focusRequester: FocusRequester,
    val durationMs: MutableLongState,
    val expanded: MutableState<Boolean>,
    val sliderFocus: FocusRequester,
    val progressState: MutableLongState,
    val positionMs: MutableLongState,
    val showProgress: MutableState<Boolean>,
    val progressFraction: MutableFloatState,
    val channelNames: List<String>,
    val channelListOpen: MutableState<Boolean>,
    val volume: MutableState<Float>,
    val audioPanelOpen: MutableState<Boolean>,
    val subtitlePanelOpen: MutableState<Boolean>
) {

    /**
     * Rebuilds the header and bottom bar from the current state values on every recomposition. The
     * only state kept here is the remembered time format.
     */
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {

        // A full-size Box lets the header and bottom bar be pinned to the top and bottom with
        // align, leaving the middle of the screen free.
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // Top header with a dark scrim
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(100.dp)
                    .align(Alignment.TopCenter)
                    .background(
                        Brush.verticalGradient(listOf(Color.Black.copy(alpha = 0.85f), Color.Transparent))
                    )
                    .padding(horizontal = 24.dp, vertical = 16.dp)
            ) {
                // SpaceBetween pushes the back-and-title group to the start and the LIVE badge,
                // when present, to the end.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The inner Row keeps the back button, a 16 dp gap and the title column
                    // together as one left-hand group.
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Back stops the listener before it calls onBack, so playback has
                        // already stopped when the caller reacts. The close button below repeats
                        // this order.
                        TvIconButton(
                            onClick = {
                                listener.stop()
                                onBack()
                            },
                            modifier = Modifier.size(38.dp),
                            containerColor = HeaderButtonColor
                        ) {
                            Icon(Icons.Filled.ArrowBack, contentDescription = null, tint = Color.White)
                        }

                        Spacer(modifier = Modifier.width(16.dp))

                        Column {
                            // The title is held to one line with an ellipsis, so a long title
                            // cannot wrap into the clock line or crowd out the badge.
                            Text(
                                text = title.value,
                                color = TitleTextColor,
                                fontSize = 18.sp,
                                fontWeight = FontWeight.SemiBold,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )

                            // remember keeps one SimpleDateFormat for this spot in the composition
                            // instead of building a new one on every recomposition. The pattern
                            // gives 24-hour time in the device locale, such as 21:05.
                            val timeFormat = remember { SimpleDateFormat("HH:mm", Locale.getDefault()) }

                            // Date() is read at composition time, so the shown clock changes only
                            // when this Column recomposes.
                            Text(
                                "Now Playing • ${timeFormat.format(Date())}",
                                color = SubtitleTextColor,
                                fontSize = 11.sp
                            )
                        }
                    }

                    // This is an exact string match. Only "LIVE" counts as live, and any other
                    // value, including other casings, is treated as non-live here and in every
                    // check below.
                    if (playbackState == "LIVE") {
                        Box(
                            modifier = Modifier
                                .background(LiveBadgeColor, RoundedCornerShape(4.dp))
                                .padding(horizontal = 10.dp, vertical = 4.dp)
                        ) {
                            Text("LIVE", color = Color.White, fontSize = 11.sp, fontWeight = FontWeight.Bold)
                        }
                    }
                }
            }

            // Bottom controls with a dark scrim
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(130.dp)
                    .align(Alignment.BottomCenter)
                    .background(
                        Brush.verticalGradient(listOf(Color.Transparent, Color.Black.copy(alpha = 0.9f)))
                    )
                    .padding(horizontal = 24.dp, vertical = 12.dp)
            ) {
                // Stacks the optional seek row above the button row. When the seek row is left
                // out, the button row follows the 4 dp spacer directly.
                Column(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // Seek bar row, only for non-live content with a known duration
                    if (playbackState != "LIVE" && b_2.o(durationMs) > 0L) {
                        // The whole row takes focus through focusRequester, not the Slider.
                        // onFocusChanged copies focus into expanded, which drives the border, the
                        // tint, the bold position text and the white thumb below.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .focusRequester(focusRequester)
                                .onFocusChanged { expanded.value = it.isFocused }
                                .focusable(true, null)
                                .onKeyEvent { event ->
                                    if (event.type != KeyEventType.KeyDown) {
                                        // Only KeyDown is handled. Returning false for KeyUp and
                                        // other event types leaves them to default handling, so
                                        // each press acts once.
                                        false
                                    } else {
                                        when (event.key) {
                                            // Left stamps the interaction time and asks listener
                                            // to rewind. It then copies listener.currentPosition
                                            // into positionMs so the slider and the position text
                                            // move right away.
                                            Key.DirectionLeft -> {
                                                progressState.longValue = System.currentTimeMillis()
                                                listener.rewind()
                                                positionMs.longValue = listener.currentPosition
                                                // Returning true consumes the key, so Left seeks
                                                // instead of moving focus out of the row.
                                                true
                                            }
                                            // Right works like Left with fastForward, but it caps
                                            // the copied position at the value b_2.o gives for
                                            // durationMs. For example, a reported 125000 against
                                            // 120000 stores 120000, so the position text cannot
                                            // pass the duration text.
                                            Key.DirectionRight -> {
                                                progressState.longValue = System.currentTimeMillis()
                                                listener.fastForward()
                                                positionMs.longValue =
                                                    listener.currentPosition.coerceAtMost(b_2.o(durationMs))
                                                true
                                            }
                                            // Down moves focus to the play/pause button, which
                                            // carries sliderFocus. Returning true stops the
                                            // default focus search from choosing some other
                                            // target.
                                            Key.DirectionDown -> {
                                                sliderFocus.requestFocus()
                                                true
                                            }
                                            else -> false
                                        }
                                    }
                                }
                                .border(
                                    if (expanded.value) 2.dp else 0.dp,
                                    if (expanded.value) AccentColor else Color.Transparent,
                                    RoundedCornerShape(8.dp)
                                )
                                .background(
                                    if (expanded.value) AccentColor.copy(alpha = 0.15f) else Color.Transparent,
                                    RoundedCornerShape(8.dp)
                                )
                                .padding(horizontal = 8.dp, vertical = 2.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // While showProgress is set and the duration is positive, the text
                            // shows the pending seek point. For example, fraction 0.5 of 120000
                            // gives 60000. Otherwise it shows positionMs. Either value is passed
                            // through b_2.p.
                            Text(
                                b_2.p(
                                    if (showProgress.value && b_2.o(durationMs) > 0L)
                                        (progressFraction.floatValue * b_2.o(durationMs)).toLong()
                                    else positionMs.longValue
                                ),
                                color = PositionTextColor,
                                fontSize = 11.sp,
                                fontWeight = if (expanded.value) FontWeight.SemiBold else FontWeight.Normal
                            )

                            // This is the position divided by the duration, clamped to 0..1. For
                            // example, 30000 of 120000 gives 0.25. A duration of zero or less
                            // yields 0, so the division never runs with a zero divisor.
                            var sliderValue = if (b_2.o(durationMs) > 0L)
                                (positionMs.longValue.toFloat() / b_2.o(durationMs)).coerceIn(0f, 1f)
                            else 0f
                            // While dragging, show the pending fraction instead of the player position
                            if (showProgress.value) {
                                sliderValue = progressFraction.floatValue
                            }

                            // onValueChange stamps the time, sets showProgress and stores the
                            // fraction, so the next composition shows the pending value.
                            // onValueChangeFinished turns the fraction back into a position: 0.75
                            // of 120000 seeks to 90000. It writes that to positionMs and clears
                            // showProgress, so the player position shows again.
                            Slider(
                                value = sliderValue,
                                onValueChange = { fraction ->
                                    progressState.longValue = System.currentTimeMillis()
                                    showProgress.value = true
                                    progressFraction.floatValue = fraction
                                },
                                modifier = Modifier.weight(1f).padding(horizontal = 12.dp),
                                enabled = true,
                                onValueChangeFinished = {
                                    val target = (progressFraction.floatValue * b_2.o(durationMs)).toLong()
                                    listener.seekTo(target)
                                    positionMs.longValue = target
                                    showProgress.value = false
                                },
                                colors = SliderDefaults.colors(
                                    thumbColor = if (expanded.value) Color.White else AccentColor,
                                    activeTrackColor = AccentColor,
                                    inactiveTrackColor = Color(0xFF4A5568)
                                )
                            )

                            // The right-hand text is always the value b_2.p gives for the
                            // duration, so it stays fixed while a seek is pending.
                            Text(
                                b_2.p(b_2.o(durationMs)),
                                color = DurationTextColor,
                                fontSize = 11.sp
                            )
                        }
                    }

                    // This small gap keeps the button row just below the seek row, or alone at the
                    // bottom when there is no seek row.
                    Spacer(modifier = Modifier.height(4.dp))

                    // Places three groups at the start, middle and end of the bar: the list
                    // button, the transport controls and the option buttons.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(10.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The list button appears only for live content with a non-empty
                            // channelNames. It stamps progressState and sets channelListOpen to true, and
                            // calls nothing on listener.
                            if (playbackState == "LIVE" && channelNames.isNotEmpty()) {
                                TvIconButton(
                                    onClick = {
                                        progressState.longValue = System.currentTimeMillis()
                                        channelListOpen.value = true
                                    },
                                    modifier = Modifier.height(38.dp),
                                    containerColor = AccentColor
                                ) {
                                    Icon(Icons.Filled.List, contentDescription = "Channels", tint = Color.White)
                                }
                            }
                        }

                        // Transport controls; D-pad up returns focus to the seek bar row
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(14.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Rewind, fast forward and close exist only for non-live content, so
                            // their Up checks below need not test playbackState again.
                            if (playbackState != "LIVE") {
                                // A click does the same as the Left key on the seek row. Up sends
                                // focus to the seek row only when the duration is positive, since
                                // only then is the row that carries focusRequester composed.
                                // Otherwise false leaves Up to default handling.
                                TvIconButton(
                                    onClick = {
                                        progressState.longValue = System.currentTimeMillis()
                                        listener.rewind()
                                        positionMs.longValue = listener.currentPosition
                                    },
                                    modifier = Modifier
                                        .size(40.dp)
                                        .onKeyEvent { event ->
                                            if (event.type == KeyEventType.KeyDown && event.key == Key.DirectionUp &&
                                                b_2.o(durationMs) > 0L
                                            ) {
                                                // Returning true after the request keeps the default
                                                // Up search from moving focus somewhere else in the
                                                // same press.
                                                focusRequester.requestFocus()
                                                true
                                            } else {
                                                false
                                            }
                                        },
                                    containerColor = AccentColor
                                ) {
                                    Icon(Icons.Filled.KeyboardArrowLeft, contentDescription = null, tint = Color.White)
                                }
                            }

                            // Play/pause is always shown and carries sliderFocus, so Down from the
                            // seek row lands here. Because it also appears for live content, its
                            // Up check tests playbackState as well as the duration before it
                            // requests seek-row focus.
                            TvIconButton(
                                onClick = {
                                    progressState.longValue = System.currentTimeMillis()
                                    listener.togglePlayPause()
                                },
                                modifier = Modifier
                                    .size(48.dp)
                                    .focusRequester(sliderFocus)
                                    .onKeyEvent { event ->
                                        if (event.type == KeyEventType.KeyDown && event.key == Key.DirectionUp &&
                                            playbackState != "LIVE" && b_2.o(durationMs) > 0L
                                        ) {
                                            focusRequester.requestFocus()
                                            true
                                        } else {
                                            false
                                        }
                                    },
                                containerColor = Color.White
                            ) {
                                Icon(Icons.Filled.PlayArrow, contentDescription = null, tint = Color.Black)
                            }

                            if (playbackState != "LIVE") {
                                // A click applies the same cap as the Right key, so clicking and
                                // pressing Right store the same position for the same player
                                // response.
                                TvIconButton(
                                    onClick = {
                                        progressState.longValue = System.currentTimeMillis()
                                        listener.fastForward()
                                        positionMs.longValue =
                                            listener.currentPosition.coerceAtMost(b_2.o(durationMs))
                                    },
                                    modifier = Modifier
                                        .size(40.dp)
                                        .onKeyEvent { event ->
                                            if (event.type == KeyEventType.KeyDown && event.key == Key.DirectionUp &&
                                                b_2.o(durationMs) > 0L
                                            ) {
                                                focusRequester.requestFocus()
                                                true
                                            } else {
                                                false
                                            }
                                        },
                                    containerColor = AccentColor
                                ) {
                                    Icon(Icons.Filled.KeyboardArrowRight, contentDescription = null, tint = Color.White)
                                }

                                // Close repeats the header back button: it stops first, then calls
                                // onBack, and also stamps progressState. It is hidden for
                                // live content, where only the header back button can leave.
                                TvIconButton(
                                    onClick = {
                                        progressState.longValue = System.currentTimeMillis()
                                        listener.stop()
                                        onBack()
                                    },
                                    modifier = Modifier
                                        .size(40.dp)
                                        .onKeyEvent { event ->
                                            if (event.type == KeyEventType.KeyDown && event.key == Key.DirectionUp &&
                                                b_2.o(durationMs) > 0L
                                            ) {
                                                focusRequester.requestFocus()
                                                true
                                            } else {
                                                false
                                            }
                                        },
                                    containerColor = StopButtonColor
                                ) {
                                    Icon(Icons.Filled.Close, contentDescription = null, tint = Color.White)
                                }
                            }
                        }

                        // The option buttons are shown in every state. Their Up checks therefore
                        // test playbackState and the duration, since the seek row may not exist.
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(10.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // This button only ever sets audioPanelOpen to true. Nothing in this class
                            // sets it back to false, so a second click with the flag still set
                            // changes nothing visible here.
                            TvIconButton(
                                onClick = {
                                    progressState.longValue = System.currentTimeMillis()
                                    audioPanelOpen.value = true
                                },
                                modifier = Modifier
                                    .height(38.dp)
                                    .onKeyEvent { event ->
                                        if (event.type == KeyEventType.KeyDown && event.key == Key.DirectionUp &&
                                            playbackState != "LIVE" && b_2.o(durationMs) > 0L
                                        ) {
                                            focusRequester.requestFocus()
                                            true
                                        } else {
                                            false
                                        }
                                    },
                                containerColor = AccentColor
                            ) {
                                Icon(Icons.Filled.Settings, contentDescription = null, tint = Color.White)
                            }

                            // Like the button before it, this one stamps progressState and only
                            // ever sets subtitlePanelOpen to true. It never resets the flag.
                            TvIconButton(
                                onClick = {
                                    progressState.longValue = System.currentTimeMillis()
                                    subtitlePanelOpen.value = true
                                },
                                modifier = Modifier
                                    .height(38.dp)
                                    .onKeyEvent { event ->
                                        if (event.type == KeyEventType.KeyDown && event.key == Key.DirectionUp &&
                                            playbackState != "LIVE" && b_2.o(durationMs) > 0L
                                        ) {
                                            focusRequester.requestFocus()
                                            true
                                        } else {
                                            false
                                        }
                                    },
                                containerColor = AccentColor
                            ) {
                                Icon(Icons.Filled.Info, contentDescription = null, tint = Color.White)
                            }

                            // Moves the picture to the next aspect ratio; Up goes to the seek row as on the
                            // buttons around it.
                            TvIconButton(
                                { progressState.longValue = System.currentTimeMillis(); listener.cycleAspectRatio() },
                                Modifier.height(38.dp).onKeyEvent(LiveUpKeyHandler(playbackState, focusRequester, durationMs, 0)),
                                containerColor = AccentColor
                            ) { Icon(Icons.Filled.AspectRatio, contentDescription = null, tint = Color.White) }

                            // Calls listener.restart after stamping progressState. Unlike rewind,
                            // it does not copy currentPosition into positionMs, so the slider and
                            // the position text keep their old values until the next write to
                            // positionMs.
                            TvIconButton(
                                onClick = {
                                    progressState.longValue = System.currentTimeMillis()
                                    listener.restart()
                                },
                                modifier = Modifier
                                    .height(38.dp)
                                    .onKeyEvent { event ->
                                        if (event.type == KeyEventType.KeyDown && event.key == Key.DirectionUp &&
                                            playbackState != "LIVE" && b_2.o(durationMs) > 0L
                                        ) {
                                            focusRequester.requestFocus()
                                            true
                                        } else {
                                            false
                                        }
                                    },
                                containerColor = AccentColor
                            ) {
                                Icon(Icons.Filled.Refresh, contentDescription = null, tint = Color.White)
                            }
                        }
                    }
                }
            }
        }
    }
}
