/*
 * Builds the movie browsing screen: a category list and search field on the left pick which movie
 * list the DAO flow supplies, and a poster grid on the right shows it. Picking a poster stores it
 * in a shared selected-movie state, and while that state is non-null a detail panel overlays the
 * grid. The category, query and movie states are typed Any? and cast wherever they are read, which
 * the file-wide unchecked-cast suppression covers. ChannelCard draws one poster through a composer
 * passed in explicitly and registers itself for restart.
 */
@file:Suppress("UNCHECKED_CAST")

package app.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.components.BasicCard
import app.data.channel.ChannelDao
import app.theme.ColorPalette
import app.widgets.TvIconButton
import com.ralbedex.playerpro.data.local.entities.ChannelEntity
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import N.runComposable

/**
 * The movies (VOD) screen, its poster card and the movie detail: one class, as DispatchLambda, ChannelSeriesLambda and
 * ModeDispatchLambda call them.
 */
object ChannelUiHelpers {
    /**
     * Movies: the playlist's movie categories beside a grid of the chosen one's movies (or of the movies whose names
     * match the search), and the chosen movie's detail over them. onPlayMovie takes the movie, the position to start
     * from and the category the player returns to.
     */
    @JvmStatic
    @Composable
    fun MoviesScreen(
        playlistId: String,
        channelDao: ChannelDao,
        category: String?,
        onBack: () -> Unit,
        onPlayMovie: (ChannelEntity, Long, String) -> Unit,
    ) {
        // Remembered per playlist, so a new playlistId resubscribes; until the first emission the
        // list is empty, and currentCategory can fall through to "".
        val categories by remember(playlistId) { channelDao.getCategories(playlistId, "VOD") }.collectAsState(emptyList())
        // Stays null until the user picks a category, which keeps the fallback chain below in
        // effect.
        val selectedCategory = remember { mutableStateOf<Any?>(null) }
        val query = remember { mutableStateOf<Any?>("") }
        // The user's pick, then the category the screen was opened on, then the first one.
        val currentCategory = selectedCategory.value as String? ?: category ?: categories.firstOrNull() ?: ""
        // The query starts as "", so this cast holds from the first composition on.
        val text = query.value as String
        // Keyed on all three inputs, so each keystroke builds a new flow. Blank text, including
        // spaces only, shows the current category. Other text searches every VOD entry of the
        // playlist, ignoring category: "mat" matches "The Matrix".
        val movies = remember(playlistId, currentCategory, text) {
            if (text.isBlank()) channelDao.getChannelsByCategory(playlistId, "VOD", currentCategory)
            else channelDao.getChannelsByType(playlistId, "VOD").map { all -> all.filter { it.name.contains(text, ignoreCase = true) } }
        }.collectAsState(emptyList())
        // Null means no detail is open; the detail's callbacks below are handed this same state.
        val selectedMovie = remember { mutableStateOf<Any?>(null) }
        val scope = rememberCoroutineScope()
        // Back closes the detail, then clears the search, and only then leaves.
        BackHandler(onBack = remember(onBack) { ClearSelectionAction(onBack, selectedMovie, query, 0) } as () -> Unit)

        Box(Modifier.fillMaxSize()) {
            Row(Modifier.fillMaxSize().background(ColorPalette.Background).padding(14.dp)) {
                Column(Modifier.width(200.dp).fillMaxHeight().padding(end = 10.dp)) {
                    Row(Modifier.padding(bottom = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                        // This button calls onBack directly, so it leaves even while a search or
                        // the detail is open.
                        TvIconButton(onClick = onBack, modifier = Modifier.size(36.dp)) { MovieScreenIcons.Back.invoke(currentComposer, 0) }
                        Spacer(Modifier.width(12.dp))
                        Text("Movies", color = ColorPalette.TextPrimary, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                    }
                    OutlinedTextField(
                        value = text,
                        onValueChange = remember { QueryTextSetter(1, query) },
                        modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp),
                        placeholder = { MovieScreenIcons.SearchPlaceholder.invoke(currentComposer, 0) },
                        leadingIcon = { MovieScreenIcons.SearchIcon.invoke(currentComposer, 0) },
                        singleLine = true,
                        shape = RoundedCornerShape(8.dp),
                    )
                    LazyColumn(
                        verticalArrangement = Arrangement.spacedBy(6.dp),
                        content = LazyColumnContent(categories, currentCategory, selectedCategory, query, 1),
                    )
                }
                Column(Modifier.weight(1f).fillMaxHeight()) {
                    Row(Modifier.fillMaxWidth().padding(bottom = 12.dp), Arrangement.SpaceBetween, Alignment.CenterVertically) {
                        // Shows the category name even while search results fill the grid.
                        Text(currentCategory, color = ColorPalette.TextPrimary, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                        // Counts the latest emission, so during a search it is the number of
                        // matches.
                        Text("${movies.value.size} movies", color = ColorPalette.TextSecondary, fontSize = 12.sp)
                    }
                    // Adaptive columns are each at least 130dp wide. For example, 600dp of width
                    // minus 32dp of padding gives (568 + 12) / (130 + 12), or 4 columns.
                    LazyVerticalGrid(
                        columns = GridCells.Adaptive(130.dp),
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(16.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        content = LazyGridContent(movies, selectedMovie, 0),
                    )
                }
            }
            // Drawn after the Row inside the Box, so the detail paints over the grid.
            val movie = selectedMovie.value as ChannelEntity?
            if (movie != null) {
                // The favourite toggle runs in the screen's remembered coroutine scope, which is
                // cancelled once MoviesScreen leaves the composition.
                MovieDetail(
                    movie,
                    SettingsSectionSetter(3, selectedMovie) as () -> Unit,
                    TimeSelection(onPlayMovie, movie, currentCategory, selectedMovie as MutableState<ChannelEntity?>),
                ) { scope.launch { ToggleFavoriteJob(channelDao, movie, selectedMovie as MutableState<ChannelEntity>) } }
            }
        }
    }

    /**
     * The movie poster card of the grid, in the explicit-composer form its callers use (EntityItemContent passes its
     * composer); ChannelSeriesLambda (kind 0) restarts it.
     */
    @JvmStatic
    fun ChannelCard(channel: ChannelEntity, onClick: () -> Unit, composer: Composer, changed: Int) {
        // The group key must pair with endRestartGroup below.
        composer.startRestartGroup(-1417552317)
        composer.runComposable {
            BasicCard(onClick, Modifier.fillMaxWidth().height(210.dp)) { ChannelCardContent(channel, 3)() }
        }
        // A null scope means nothing read in the group needs a restart. Otherwise, recomposition
        // re-calls ChannelCard with the same channel, onClick and changed flags.
        composer.endRestartGroup()?.updateScope(ChannelSeriesLambda(channel, onClick, changed, 0) as (Composer, Int) -> Unit)
    }

    /** The movie's detail (ChannelDetailScreen), its first button focused once it shows. onPlay takes the start position. */
    @JvmStatic
    @Composable
    fun MovieDetail(channel: ChannelEntity, onBack: () -> Unit, onPlay: (Long) -> Unit, onFavoriteClick: () -> Unit) {
        // Remembered, so every recomposition hands the same requester to ChannelDetailScreen.
        val focusRequester = remember { FocusRequester() }
        // Keyed on the id, so opening a different movie requests focus again. A new entity with
        // the same id does not.
        LaunchedEffect(channel.id) { delayedFocusRequest(focusRequester) }
        ChannelDetailScreen(channel, onBack, onPlay, onFavoriteClick, focusRequester)
    }
}

/**
 * The movie screen's search placeholder and the detail's close, restart and play icons, which MovieScreenIcons wraps through
 * TvMenuContent (its back button and search icon are the live screen's).
 */
internal object MovieScreenContents {
    /**
     * Plain composable values that the screen composes directly, with no key.
     */
    val SearchPlaceholder: @Composable () -> Unit = { Text("Search movies...", color = ColorPalette.Hint, fontSize = 13.sp) }
    val Close: @Composable () -> Unit = { Icon(Icons.Filled.Close, contentDescription = null) }
    val Restart: @Composable () -> Unit = { Icon(Icons.Filled.Refresh, contentDescription = null) }
    val PlayNow: @Composable () -> Unit = { Icon(Icons.Filled.PlayArrow, contentDescription = null) }
}
