/*
 * Lays out six buttons in two centred rows and routes each click. Live TV, Movies and Series
 * navigate with a fresh state object, Settings passes the SettingsState object, Sync calls onSync,
 * and Close finishes the hosting activity. A FocusRequester attached to the Live TV button is
 * asked for focus from a one-time effect, so remote navigation starts there. HomeEntry gives each
 * button its own interaction source and fills it with the accent color while it is focused.
 */
package app.ui

import android.app.Activity
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette
import app.ui.screen.HomeState
import app.ui.screen.LiveCategoryState
import app.ui.screen.MovieCategoryState
import app.ui.screen.ScreenState
import app.ui.screen.SeriesState
import app.ui.screen.SettingsState

/** Home: one entry for each part of the app, Live TV focused first. */
@Composable
fun HomeScreen(onNavigate: (ScreenState) -> Unit, onSync: () -> Unit) {
    // as? yields null when the context is not an Activity, and Close then does nothing.
    val activity = LocalContext.current as? Activity
    val firstFocus = remember { FocusRequester() }
    // Keyed on Unit, so it runs once when Home enters composition, not on each recomposition.
    LaunchedEffect(Unit) { firstFocus.requestFocusAfterDelay() }
    Column(
        modifier = Modifier.fillMaxSize().padding(48.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(24.dp)) {
            HomeEntry(HomeMenuEntries.LiveTv, Modifier.focusRequester(firstFocus)) { onNavigate(LiveCategoryState()) }
            HomeEntry(HomeMenuEntries.Movies) { onNavigate(MovieCategoryState()) }
            HomeEntry(HomeMenuEntries.Series) { onNavigate(SeriesState()) }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(24.dp)) {
            HomeEntry(HomeMenuEntries.Settings) { onNavigate(SettingsState) }
            HomeEntry(HomeMenuEntries.SyncPlaylists, onClick = onSync)
            HomeEntry(HomeMenuEntries.Close) { activity?.finish() }
        }
    }
}

@Composable
private fun HomeEntry(content: ComposableLambda, modifier: Modifier = Modifier, onClick: () -> Unit) {
    val interactionSource = remember { MutableInteractionSource() }
    // True while this button holds focus, which switches containerColor between Accent and
    // Surface.
    val focused by interactionSource.collectIsFocusedAsState()
    Button(
        onClick = onClick,
        modifier = modifier,
        interactionSource = interactionSource,
        colors = ButtonDefaults.buttonColors(
            containerColor = if (focused) ColorPalette.Accent else ColorPalette.Surface,
            contentColor = ColorPalette.TextPrimary,
        ),
    ) {
        // The menu lambda runs in the Button's RowScope, so its content is laid out in a row.
        content.invoke(this, currentComposer, 0)
    }
}
