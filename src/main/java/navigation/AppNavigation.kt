package navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import api.BtiApiService
import app.codec.StreamPlayer
import app.data.channel.ChannelDao
import app.data.channel.PlaylistDao
import app.data.channel.SeriesDao
import app.identity.IngestDependencies
import app.identity.LicenseManager
import app.identity.LicenseRepository
import app.screens.ActivationScreen
import app.ui.HomeScreen
import app.ui.PlaylistSyncAction
import app.ui.StartupScreen
import app.ui.screen.ActivationState
import app.ui.screen.HomeState
import app.ui.screen.ScreenState
import app.ui.screen.StartupState
import com.ralbedex.playerpro.data.local.BtiDatabase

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
    episodeFetcher: IngestDependencies,
    onNavigate: (ScreenState) -> Unit,
) {
    when (state) {
        StartupState -> StartupScreen(subscriptionManager, onNavigate)
        HomeState -> {
            val scope = rememberCoroutineScope()
            val context = LocalContext.current
            HomeScreen(onNavigate) { PlaylistSyncAction(scope, context, subscriptionManager, 1).invoke() }
        }
        ActivationState -> ActivationScreen(identityManager, subscriptionManager, apiService) { onNavigate(HomeState) }
        else -> {}
    }
}
