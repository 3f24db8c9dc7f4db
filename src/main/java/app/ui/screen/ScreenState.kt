package app.ui.screen

import com.ralbedex.playerpro.data.local.entities.ChannelEntity

/** What MainActivity shows; every screen change hands AppNavigation a new one. */
sealed interface ScreenState

object StartupState : ScreenState

object HomeState : ScreenState

object ActivationState : ScreenState

/** Live TV, opened on a category and the channel last played from it. */
data class LiveCategoryState(val category: String? = null, val channelId: String? = null) : ScreenState

data class MovieCategoryState(val category: String? = null) : ScreenState

/** Series, opened on a category and a series. */
data class SeriesState(val category: String? = null, val seriesId: String? = null) : ScreenState

object SettingsState : ScreenState

/** The player: what to play, from where, the channels it can switch between, and the screen back returns to. */
data class PlayerState(
    val title: String,
    val url: String,
    val streamType: String,
    val startPositionMs: Long = 0,
    val channels: List<ChannelEntity> = emptyList(),
    val previousState: ScreenState,
) : ScreenState
