package app.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Fullscreen
import androidx.compose.material.icons.filled.Movie
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Tv
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/** The static contents that TextStyles and the other holders wrap as composable lambdas. */
object TvMenuContent {
    @JvmField val liveTvEntry = menuEntry(Icons.Filled.Tv, "Live TV")
    @JvmField val moviesEntry = menuEntry(Icons.Filled.Movie, "Movies")
    @JvmField val seriesEntry = menuEntry(Icons.AutoMirrored.Filled.List, "Series")
    @JvmField val settingsEntry = menuEntry(Icons.Filled.Settings, "Settings")
    @JvmField val syncPlaylistsEntry = menuEntry(Icons.Filled.Refresh, "Sync Playlists")
    @JvmField val closeEntry = menuEntry(Icons.Filled.Close, "Close")

    // ChipStyles, for the live screen: the back button, the search field's placeholder and icon, the fullscreen button.
    @JvmField val backEntry = plainEntry { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back") }
    @JvmField val searchTvEntry = plainEntry { Text("Search") }
    @JvmField val iconOnlyEntry = plainEntry { Icon(Icons.Filled.Search, contentDescription = null) }
    @JvmField val fullscreenEntry = plainEntry {
        Row(verticalAlignment = Alignment.CenterVertically) { MenuLabel(Icons.Filled.Fullscreen, "Fullscreen") }
    }
}

/**
 * A holder's block is called with an explicit composer, as (scope, composer, changed); it renders the label
 * through a composable lambda invoked with that composer.
 */
private fun menuEntry(icon: ImageVector, label: String): (RowScope, Composer, Int) -> Unit {
    val render = plainEntry { MenuLabel(icon, label) }
    return { _, composer, changed -> render(composer, changed) }
}

/** A content with no scope (a field's placeholder or icon, a button's content), called as (composer, changed). */
private fun plainEntry(content: @Composable () -> Unit): (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    val render = content as (Composer, Int) -> Unit
    return { composer, changed -> render(composer, changed) }
}

@Composable
private fun MenuLabel(icon: ImageVector, label: String) {
    Icon(icon, contentDescription = null)
    Spacer(Modifier.width(8.dp))
    Text(label)
}
