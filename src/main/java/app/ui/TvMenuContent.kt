package app.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ExitToApp
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.Audiotrack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Forward10
import androidx.compose.material.icons.filled.Fullscreen
import androidx.compose.material.icons.filled.Movie
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Replay10
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material.icons.filled.Tv
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette

/** The static contents that HomeMenuEntries and the other holders wrap as composable lambdas. */
object TvMenuContent {
    @JvmField val liveTvEntry = menuEntry(Icons.Filled.Tv, "Live TV")
    @JvmField val moviesEntry = menuEntry(Icons.Filled.Movie, "Movies")
    @JvmField val seriesEntry = menuEntry(Icons.AutoMirrored.Filled.List, "Series")
    @JvmField val settingsEntry = menuEntry(Icons.Filled.Settings, "Settings")
    @JvmField val syncPlaylistsEntry = menuEntry(Icons.Filled.Refresh, "Sync Playlists")
    @JvmField val closeEntry = menuEntry(Icons.Filled.Close, "Close")

    // PlayerControls, for the player: the error overlay's buttons, then the control bar's pieces.
    @JvmField val retryConnectionEntry = menuEntry(Icons.Filled.Refresh, "Retry Connection")
    @JvmField val closeFilledEntry = contentEntry { Icon(Icons.Filled.Close, contentDescription = "Close") }
    @JvmField val backToChannelsEntry = menuEntry(Icons.AutoMirrored.Filled.ArrowBack, "Back to Channels")
    @JvmField val exitEntry = menuEntry(Icons.AutoMirrored.Filled.ExitToApp, "Exit")
    @JvmField val channelsEntry = menuEntry(Icons.AutoMirrored.Filled.List, "Channels")
    @JvmField val replay10Entry = contentEntry { Icon(Icons.Filled.Replay10, contentDescription = "Back 10 seconds") }
    @JvmField val forward10Entry = contentEntry { Icon(Icons.Filled.Forward10, contentDescription = "Forward 10 seconds") }
    @JvmField val stopEntry = contentEntry { Icon(Icons.Filled.Stop, contentDescription = "Stop") }
    @JvmField val audioEntry = menuEntry(Icons.Filled.Audiotrack, "Audio")
    @JvmField val closeBarEntry = closeEntry
    @JvmField val closePlainEntry = contentEntry { Text("Close") }

    // LiveScreenIcons, for the live screen: the back button, the search field's placeholder and icon, the fullscreen button.
    @JvmField val backEntry = plainEntry { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back") }
    @JvmField val searchTvEntry = plainEntry { Text("Search") }
    @JvmField val iconOnlyEntry = plainEntry { Icon(Icons.Filled.Search, contentDescription = null) }
    @JvmField val fullscreenEntry = plainEntry {
        Row(verticalAlignment = Alignment.CenterVertically) { MenuLabel(Icons.Filled.Fullscreen, "Fullscreen") }
    }

    // MovieScreenIcons, for the movie screen and its detail: the back button and the search field's placeholder and icon, then
    // the detail's close, restart and play icons.
    @JvmField val backSecondEntry = backEntry
    @JvmField val searchMoviesEntry = MovieScreenContents.SearchPlaceholder
    @JvmField val iconOnlySecondEntry = iconOnlyEntry
    @JvmField val closeButtonEntry = MovieScreenContents.Close
    @JvmField val restartEntry = MovieScreenContents.Restart
    @JvmField val playNowEntry = MovieScreenContents.PlayNow

    // SeriesScreenIcons, for the series screen: the back button's arrow and the search field's placeholder and icon.
    @JvmField val backButtonEntry = contentEntry { BackIconContent() }
    @JvmField val searchSeriesEntry = plainEntry { Text("Search series...", color = ColorPalette.Hint, fontSize = 13.sp) }
    @JvmField val searchDefaultEntry = plainEntry {
        Icon(Icons.Filled.Search, contentDescription = null, tint = ColorPalette.TextSecondary)
    }
}

/**
 * A holder's block is called with an explicit composer, as (scope, composer, changed), the scope a row's or a box's;
 * it renders the content through a composable lambda invoked with that composer.
 */
private fun contentEntry(content: @Composable () -> Unit): (Any?, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    val render = content as (Composer, Int) -> Unit
    return { _, composer, changed -> render(composer, changed) }
}

/** A content with no scope (a field's placeholder or icon, a button's content), called as (composer, changed). */
private fun plainEntry(content: @Composable () -> Unit): (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    val render = content as (Composer, Int) -> Unit
    return { composer, changed -> render(composer, changed) }
}

/** An icon and its label. */
private fun menuEntry(icon: ImageVector, label: String) = contentEntry { MenuLabel(icon, label) }

@Composable
private fun MenuLabel(icon: ImageVector, label: String) {
    Icon(icon, contentDescription = null)
    Spacer(Modifier.width(8.dp))
    Text(label)
}
