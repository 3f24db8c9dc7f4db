/*
 * Builds two pieces of Compose UI: a factory that returns reconnect-banner content for an
 * `AnimatedVisibility` block, and a `LazyListScope` extension that adds the settings navigation
 * list. The banner lambda holds the `State<PlayerUiState>` it was given and reads
 * `reconnectAttempt` only when it composes, so the text follows the latest value without a new
 * lambda. Every navigation entry shares one `MutableState<SettingsSection>`: the entry reads it to
 * decide whether it is highlighted and writes to it on click. A click therefore recomposes all
 * entries that read the state, moving the highlight to the clicked one.
 */
package app.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.PlaylistPlay
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.CleaningServices
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.PlayCircleOutline
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.codec.PlayerUiState
import app.theme.ColorPalette
import app.settings.SettingsItem as SectionNavItem

// ─── Reconnect Banner ────────────────────────────────────────────────────────

internal fun reconnectBannerContent(
    streamState: State<PlayerUiState>
): @Composable AnimatedVisibilityScope.() -> Unit = {
    Box(
        modifier = Modifier
            .background(Color(0xEE0F172A), RoundedCornerShape(20.dp))
            .border(1.dp, ColorPalette.Accent.copy(alpha = 0.8f), RoundedCornerShape(20.dp))
            .padding(horizontal = 18.dp, vertical = 8.dp)
    ) {
        // Vertical centering lines the 16dp spinner up with the 12sp label, which is shorter,
        // inside the rounded, bordered pill.
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // No progress value is passed, so the indicator runs in indeterminate mode and keeps
            // spinning for as long as the banner is shown.
            CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                color = ColorPalette.Accent,
                strokeWidth = 2.dp
            )
            // Fixed 10dp gap so the label does not touch the spinner.
            Spacer(modifier = Modifier.width(10.dp))
            // `streamState.value` is read during composition, so a change to the attempt count
            // recomposes this text. For example, a `reconnectAttempt` of 3 shows "Reconnecting
            // stream (attempt 3)...".
            Text(
                text = "Reconnecting stream (attempt ${streamState.value.reconnectAttempt})...",
                color = ColorPalette.TextPrimary,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}

// One navigation entry per settings section; clicking an entry selects its section.
internal fun LazyListScope.settingsSectionItems(selectedSection: MutableState<SettingsSection>) {
    // `remember` has no keys, so each entry keeps the click lambda it created first for as long as
    // the item stays composed, and `SectionNavItem` receives the same instance on every
    // recomposition.
    item {
        SectionNavItem(
            "Device & Account",
            Icons.Filled.AccountCircle,
            selectedSection.value == SettingsSection.ACCOUNT,
            remember { { selectedSection.value = SettingsSection.ACCOUNT } }
        )
    }
    // Entries appear in the order of these `item` calls. To add a section, add an `item` here that
    // both compares against and assigns the same `SettingsSection` value.
    item {
        SectionNavItem(
            "Playlists",
            Icons.AutoMirrored.Filled.PlaylistPlay,
            selectedSection.value == SettingsSection.PLAYLISTS,
            remember { { selectedSection.value = SettingsSection.PLAYLISTS } }
        )
    }
    // The label, the compared value and the assigned value must match; otherwise a click would
    // highlight a different entry.
    item {
        SectionNavItem(
            "Playback & Video",
            Icons.Filled.PlayCircleOutline,
            selectedSection.value == SettingsSection.PLAYBACK,
            remember { { selectedSection.value = SettingsSection.PLAYBACK } }
        )
    }
    item {
        SectionNavItem(
            "Parental Control",
            Icons.Filled.Lock,
            selectedSection.value == SettingsSection.PARENTAL,
            remember { { selectedSection.value = SettingsSection.PARENTAL } }
        )
    }
    item {
        SectionNavItem(
            "Language",
            Icons.Filled.Language,
            selectedSection.value == SettingsSection.LANGUAGE,
            remember { { selectedSection.value = SettingsSection.LANGUAGE } }
        )
    }
    // The selection flag and the click handler use the same constant, so clicking this entry
    // highlights it.
    item {
        SectionNavItem(
            "Storage & Cache",
            Icons.Filled.CleaningServices,
            selectedSection.value == SettingsSection.CACHE,
            remember { { selectedSection.value = SettingsSection.CACHE } }
        )
    }
    // Each entry compares against a different constant, so at most one entry is highlighted at a
    // time. If the state holds a `SettingsSection` that none of these seven entries uses, no entry
    // is highlighted.
    item {
        SectionNavItem(
            "About & Legal",
            Icons.Filled.Info,
            selectedSection.value == SettingsSection.ABOUT,
            remember { { selectedSection.value = SettingsSection.ABOUT } }
        )
    }
}
