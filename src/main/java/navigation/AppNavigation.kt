/*
 * Chooses the screen to show from the current ScreenState and gives each screen the services, DAOs
 * and callbacks it needs. Every screen change goes out through onNavigate, so the caller owns the
 * state. A playlist id is worked out once per recomposition from the chosen id in prefs and the
 * playlist Flow, then passed to the screens that list content. Coroutine scopes are remembered
 * here so that work a screen starts can run on after that screen leaves composition.
 */
package navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import api.BtiApiService
import app.codec.StreamPlayer
import app.data.channel.ChannelDao
import app.data.channel.PlaylistDao
import app.data.channel.SeriesDao
import app.identity.SeriesEpisodeFetcher
import app.identity.LicenseManager
import app.identity.LicenseRepository
import app.screens.ActivationScreen
import app.series.SeriesUiHelpers
import app.settings.SettingsScreen
import app.ui.ChannelScreen
import app.ui.HomeScreen
import app.ui.PlayerScreen
import app.ui.PlaylistSyncAction
import app.ui.StartupScreen
import app.ui.storeResumePosition
import app.ui.screen.ActivationState
import app.ui.screen.EpisodeItemMapper
import app.ui.screen.ChannelItemMapper
import app.ui.screen.HomeState
import app.ui.screen.LiveCategoryState
import app.ui.screen.ScreenState
import app.ui.screen.SelectionHandler
import app.ui.screen.SeriesState
import app.ui.screen.SettingsState
import app.ui.screen.StartupState
import app.ui.screen.PlayerState
import com.ralbedex.playerpro.data.local.BtiDatabase
import com.ralbedex.playerpro.data.local.entities.PlaylistEntity

/** Shows the screen for each state and hands every screen change on to onNavigate. */
@Composable
fun AppNavigation(
    state: ScreenState,
    identityManager: LicenseManager,
    subscriptionManager: LicenseRepository,
    apiService: BtiApiService,
    playerEngine: StreamPlayer,
    database: BtiDatabase,
    playlistDao: PlaylistDao,
    channelDao: ChannelDao,
    seriesDao: SeriesDao,
    episodeFetcher: SeriesEpisodeFetcher,
    onNavigate: (ScreenState) -> Unit,
) {
    // The playlist the screens read: the one chosen (SelectionHandler kind 0 stores it), else the first one the
    // panel marks active, else the first.
    val selectedPlaylistId = remember { mutableStateOf(identityManager.prefs.getString("selected_playlist_id", null) ?: "") }
    // Remembering the Flow keeps one subscription across recompositions; until the first emission
    // the list is empty, so playlistId is the empty string.
    val playlists by remember { playlistDao.getAllPlaylists() }.collectAsState(emptyList())
    // Recomputed on every recomposition, so a new selection or a change in the playlist table
    // reaches the screens without any other trigger.
    val playlistId = activePlaylistId(selectedPlaylistId.value, playlists)
    // Outlives the screen it leaves, for the writes a leave makes.
    val leaveScope = rememberCoroutineScope()
    // Any state not matched below renders nothing.
    when (state) {
        // The startup screen gets onNavigate itself and picks the next state.
        StartupState -> StartupScreen(subscriptionManager, onNavigate)
        // The SelectionHandler is remembered without keys, so it keeps writing to the same
        // selectedPlaylistId state for as long as this composable stays in composition; leaving
        // settings always goes Home.
        SettingsState -> SettingsScreen(
            identityManager, subscriptionManager, playlistDao, database, playlistId,
            remember { SelectionHandler(identityManager, selectedPlaylistId, 0) }, { onNavigate(HomeState) },
        )
        // Home's scope and context exist only inside this branch, so the scope is cancelled when
        // another state replaces Home.
        HomeState -> {
            val scope = rememberCoroutineScope()
            val context = LocalContext.current
            // Each refresh builds a new PlaylistSyncAction on that scope and runs it at once.
            HomeScreen(onNavigate) { PlaylistSyncAction(scope, context, subscriptionManager, 1).invoke() }
        }
        // A finished activation always returns to Home.
        ActivationState -> ActivationScreen(identityManager, subscriptionManager, apiService) { onNavigate(HomeState) }
        is SeriesState -> SeriesUiHelpers.PlaylistSeriesScreen(
            playlistId, seriesDao, episodeFetcher, state.category, state.seriesId, { onNavigate(HomeState) },
            EpisodeItemMapper(onNavigate), currentComposer, 0,
        )
        is app.ui.screen.MovieCategoryState -> app.ui.ChannelUiHelpers.MoviesScreen(
            playlistId, channelDao, state.category, { onNavigate(HomeState) },
            remember(onNavigate) { app.ui.screen.MovieItemMapper(onNavigate) },
        )
        is PlayerState -> PlayerScreen(
            playerEngine, state.title, state.url, state.streamType, state.channels, state.startPositionMs,
            { playerEngine.storeResumePosition(state, channelDao, leaveScope); onNavigate(state.previousState) },
            remember(state) { SelectionHandler(onNavigate, state, 1) },
        )
        is LiveCategoryState -> ChannelScreen(
            playlistId, channelDao, playerEngine, state.category, state.channelId,
            { onNavigate(HomeState) }, remember(onNavigate) { ChannelItemMapper(onNavigate) },
        )
        else -> {}
    }
}

/**
 * Falls back in order: the selected id if a playlist has it, then the first active playlist, then
 * the first playlist, then the empty string. For example, with selectedId "x" and playlists A
 * (inactive) and B (active), no id matches "x", so the result is B's id; with no playlists it is
 * "".
 */
fun activePlaylistId(selectedId: String, playlists: List<PlaylistEntity>): String =
    (playlists.firstOrNull { it.id == selectedId } ?: playlists.firstOrNull { it.isActive } ?: playlists.firstOrNull())?.id ?: ""
