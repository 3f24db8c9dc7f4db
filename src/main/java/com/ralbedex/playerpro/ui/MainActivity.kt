/*
 * Hosts the whole Compose UI in one activity: the injected services and DAOs go to AppNavigation,
 * which draws whatever ScreenState playbackState holds and reports the next state through its
 * callback. Subscription status is collected as a flow and refreshed by registerDevice both on a
 * three-minute loop and on every resume, and an expired status forces ActivationState. Back and
 * media keys are interpreted against the current state, and leaving the app during playback enters
 * picture-in-picture.
 */
package com.ralbedex.playerpro.ui

import android.app.PictureInPictureParams
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Rational
import android.view.KeyEvent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import api.BtiApiService as ApiService
import com.ralbedex.playerpro.data.local.BtiDatabase
import dagger.hilt.android.AndroidEntryPoint
import app.data.channel.ChannelDao
import app.data.channel.PlaylistDao
import app.data.channel.SeriesDao
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.identity.SeriesEpisodeFetcher
import app.identity.LicenseManager as IdentityManager
import app.identity.LicenseRepository as SubscriptionManager
import navigation.AppNavigation
import app.codec.StreamPlayer as PlayerEngine
import app.ui.screen.ActivationState
import app.ui.screen.HomeState
import app.ui.screen.LiveCategoryState
import app.ui.screen.MovieCategoryState
import app.ui.screen.ScreenState
import app.ui.screen.SeriesState
import app.ui.screen.SettingsState
import app.ui.screen.StartupState
import app.ui.screen.PlayerState
import app.ui.storeResumePosition
import app.theme.AppTheme
import app.theme.ColorPalette.Background as BackgroundColor

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    /**
     * Hilt sets these fields during super.onCreate, so nothing here may read them before that
     * call.
     */
    @Inject lateinit var subscriptionManager: SubscriptionManager
    @Inject lateinit var apiService: ApiService
    @Inject lateinit var playerEngine: PlayerEngine

    @Inject lateinit var database: BtiDatabase
    @Inject lateinit var playlistDao: PlaylistDao
    @Inject lateinit var channelDao: ChannelDao
    @Inject lateinit var seriesDao: SeriesDao
    @Inject lateinit var episodeFetcher: SeriesEpisodeFetcher

    @Inject lateinit var identityManager: IdentityManager

    /**
     * Decides which screen is shown; it starts at StartupState and is replaced by the navigation
     * callback, key handling and the expiry effect, and each assignment recomposes AppNavigation.
     */
    val playbackState = mutableStateOf<ScreenState>(StartupState)
    /**
     * Compose state mirroring the system picture-in-picture mode, updated only in
     * onPictureInPictureModeChanged.
     */
    val inPictureInPicture = mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Locks to landscape while letting the sensor choose between the two landscape directions.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE

        // Fullscreen: system bars stay hidden until swiped in
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.hide(WindowInsetsCompat.Type.systemBars())
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

        setContent {
            AppTheme {
                Surface(modifier = Modifier.fillMaxSize(), color = BackgroundColor) {
                    // Each new status from statusFlow triggers recomposition and restarts the
                    // effect keyed on it.
                    val subscriptionStatus by subscriptionManager.statusFlow.collectAsState()

                    // Runs again for every new status value; this effect only ever moves into
                    // ActivationState, so leaving it is up to navigation.
                    LaunchedEffect(subscriptionStatus) {
                        if (subscriptionStatus.isExpired) {
                            playbackState.value = ActivationState
                        }
                    }

                    // Refreshes the subscription status every 3 minutes
                    LaunchedEffect(Unit) {
                        // Keyed on Unit, so one loop lives as long as this composition; the delay
                        // comes first, so the first refresh here happens three minutes in, with
                        // onResume covering the start.
                        while (true) {
                            delay(180000L)
                            try {
                                subscriptionManager.registerDevice()
                            } catch (e: Exception) {
                                // Ignored; the next cycle tries again
                            }
                        }
                    }

                    // Gets the current state as a plain value, so every change to playbackState
                    // recomposes it; the trailing lambda lets screens set the next state.
                    AppNavigation(
                        playbackState.value,
                        identityManager,
                        subscriptionManager,
                        apiService,
                        playerEngine,
                        database,
                        playlistDao,
                        channelDao,
                        seriesDao,
                        episodeFetcher
                    ) { targetState -> playbackState.value = targetState }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The engine is the app's one instance and serves the next activity too (after a
        // recreation or a new start), so it is stopped here, not released.
        playerEngine.stop()
    }

    /**
     * Returns true when the key is handled here; otherwise the default handling decides.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back from Home or Activation closes the activity; from the player it saves the
            // position and goes back; on category, series and settings screens default handling
            // runs, and other states fall through to the checks below, which end in default
            // handling.
            when (val currentState = playbackState.value) {
                is HomeState -> { finish(); return true }
                is PlayerState -> {
                    // Given a new IO scope not tied to the activity, so the save is not cancelled
                    // by the state change on the next line.
                    playerEngine.storeResumePosition(currentState, channelDao, CoroutineScope(Dispatchers.IO))
                    // previousState is the back target the mapper stored, e.g.
                    // LiveCategoryState(category, id) for a live channel.
                    playbackState.value = currentState.previousState; return true
                }
                is LiveCategoryState, is MovieCategoryState, is SeriesState, is SettingsState ->
                    return super.onKeyDown(keyCode, event)
                is ActivationState -> { finish(); return true }
                else -> {}
            }
        }
        // Media keys act only while a PlayerState is shown; on any other screen they reach the
        // default handling.
        when (keyCode) {
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> {
                if (playbackState.value is PlayerState) {
                    // Decides from the engine's reported isPlaying; resuming calls play() on the
                    // underlying player() while pausing uses the engine's own pause().
                    if (playerEngine.stateHolder.uiState.value.isPlaying) playerEngine.pause() else playerEngine.player().play()
                    return true
                }
            }
            KeyEvent.KEYCODE_MEDIA_PLAY -> {
                if (playbackState.value is PlayerState) { playerEngine.player().play(); return true }
            }
            KeyEvent.KEYCODE_MEDIA_PAUSE -> {
                if (playbackState.value is PlayerState) { playerEngine.pause(); return true }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        // Published as Compose state so composables reading inPictureInPicture recompose when the
        // window enters or leaves picture-in-picture.
        inPictureInPicture.value = isInPictureInPictureMode
    }

    override fun onResume() {
        super.onResume()
        // A new IO scope not bound to the activity, so each resume starts one refresh that keeps
        // running even if the activity is paused or destroyed.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                subscriptionManager.registerDevice()
            } catch (e: Exception) {
                // A failed refresh is ignored
            }
        }
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // Only playback moves into picture-in-picture, and only on API 26 (O) or later, where
        // PictureInPictureParams exists.
        if (playbackState.value is PlayerState && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val params = PictureInPictureParams.Builder()
                .setAspectRatio(Rational(16, 9))
                .build()
            // Requests a fixed 16:9 window whatever the stream's own shape.
            enterPictureInPictureMode(params)
        }
    }
}
