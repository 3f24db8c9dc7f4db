@file:Suppress("UNCHECKED_CAST")

package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.components.BasicCard
import app.data.channel.SeriesDao
import app.screens.RowItem
import app.series.SeriesUiHelpers
import app.theme.ColorPalette
import app.widgets.TvIconButton
import coil.compose.AsyncImage
import com.ralbedex.playerpro.data.local.entities.EpisodeEntity
import com.ralbedex.playerpro.data.local.entities.SeriesEntity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import N.runComposable

// The pieces the decompiled series screens (app.series.SeriesUiHelpers) build. Several take a `kind`: the index
// R8 gave the merged lambda class the screens construct, which does not change what they do. The suspend blocks
// take the `completion` the screens pass, as null, to a coroutine body's constructor.

/** A poster above its title: the content of the series card. */
@Composable
fun PosterContent(imageUrl: String?, title: String) {
    Column(Modifier.fillMaxSize()) {
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxWidth().weight(1f).background(ColorPalette.CardBackground),
        )
        Text(
            title, color = ColorPalette.TextPrimary, fontSize = 12.sp, maxLines = 2, overflow = TextOverflow.Ellipsis,
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 6.dp),
        )
    }
}

/** The series card's content, as the block of the card's remembered content lambda: (scope, composer, changed). */
fun seriesCardContent(series: SeriesEntity, kind: Int): (BoxScope, Composer, Int) -> Unit =
    { _, composer, _ -> composer.runComposable { PosterContent(series.posterUrl, series.name) } }

/** The series detail dialog: title, favourite and close, the plot, the season tabs and the chosen season's episodes. */
fun seriesDetailBody(
    onDismiss: () -> Any?, series: SeriesEntity, onToggleFavorite: () -> Any?, currentSeason: Int,
    episodes: State<List<Any>>, onPlayEpisode: Function1<*, *>, seasons: State<List<Any>>, seasonFocus: FocusRequester,
    selectedSeason: MutableState<Any?>, loadingEpisodes: MutableState<Any?>,
): @Composable () -> Unit = {
    Column(
        Modifier.fillMaxWidth(0.8f).fillMaxHeight(0.85f).clip(RoundedCornerShape(16.dp))
            .background(ColorPalette.Panel).padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(
                series.name, color = ColorPalette.TextPrimary, fontSize = 20.sp, fontWeight = FontWeight.Bold,
                maxLines = 1, overflow = TextOverflow.Ellipsis, modifier = Modifier.weight(1f),
            )
            TvIconButton(onClick = { onToggleFavorite() }, modifier = Modifier.size(40.dp), tint = ColorPalette.Highlight) {
                Icon(
                    if (series.isFavorite) Icons.Filled.Star else SeriesUiHelpers.getStarBorderIcon(),
                    contentDescription = if (series.isFavorite) "Favorited" else "Favorite",
                )
            }
            Spacer(Modifier.size(8.dp))
            TvIconButton(onClick = { onDismiss() }, modifier = Modifier.size(40.dp)) { CloseIconContent() }
        }
        series.plot?.takeIf { it.isNotBlank() }?.let {
            Text(it, color = ColorPalette.TextSecondary, fontSize = 13.sp, maxLines = 3, overflow = TextOverflow.Ellipsis)
        }
        LazyRow(Modifier.focusRequester(seasonFocus), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            items(seasons.value) { season ->
                val number = season as Int
                val select = SetStateAction(number, selectedSeason)
                BasicCard(onClick = { select() }, modifier = Modifier.height(40.dp)) {
                    Text(
                        "Season $number", color = if (number == currentSeason) ColorPalette.Accent else ColorPalette.TextPrimary,
                        fontSize = 13.sp, fontWeight = if (number == currentSeason) FontWeight.Bold else FontWeight.Normal,
                        modifier = Modifier.padding(horizontal = 14.dp),
                    )
                }
            }
        }
        if (loadingEpisodes.value == true && episodes.value.isEmpty()) {
            val placeholder = Brush.horizontalGradient(listOf(ColorPalette.Surface, ColorPalette.CardBackground))
            repeat(4) { RowItem(placeholder, it) }
        } else {
            // collectAsState's state is a MutableState at run time; the list reads it when it builds.
            LazyColumn(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                content = LazyListBuilder(episodes as MutableState<List<Any>>, onPlayEpisode as (Any) -> Unit, 2),
            )
        }
    }
}

/**
 * The detail's effect on the season list and the chosen season: it moves the focus to the season tabs, once the
 * dialog's window shows them (the app's delayed focus request). CacheClearCoroutine, the effect of this shape that
 * requests the focus at once, fails here: the effect first runs before the dialog's season tabs are attached, and
 * FocusRequester throws "FocusRequester is not initialized".
 */
fun seasonFocusEffect(seasonFocus: FocusRequester, completion: Continuation<Unit>?): suspend CoroutineScope.() -> Unit =
    { delayedDismissAction(seasonFocus) }

/** The screen's effect on sourceTag, the id of the series the player returns to: it opens that series again. */
fun reopenSeriesEffect(
    sourceTag: String?, seriesDao: SeriesDao, selectedSeries: MutableState<Any?>, completion: Continuation<Unit>?,
): suspend CoroutineScope.() -> Unit = {
    if (sourceTag != null) {
        seriesDao.getSeriesById(sourceTag)?.let { selectedSeries.value = it }
    }
}

/** The search field's onValueChange: it stores the typed text. */
class QueryTextSetter(private val kind: Int, private val query: MutableState<Any?>) : (String) -> Unit {
    override fun invoke(text: String) {
        query.value = text
    }
}

/** The sidebar's category chips; choosing one selects it and clears the search. */
class SeriesCategoryChips(
    private val categories: List<*>, private val current: String, private val selectedCategory: MutableState<Any?>,
    private val query: MutableState<Any?>, private val kind: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(categories) { category ->
            val name = category as String
            BasicCard(
                onClick = { selectedCategory.value = name; query.value = "" },
                modifier = Modifier.fillMaxWidth().height(40.dp),
                colors = ColorPalette.SecondaryAccent,
            ) {
                Text(
                    name, color = if (name == current) ColorPalette.SecondaryAccent else ColorPalette.TextPrimary,
                    fontSize = 13.sp, fontWeight = if (name == current) FontWeight.Bold else FontWeight.Medium,
                    maxLines = 1, overflow = TextOverflow.Ellipsis, modifier = Modifier.padding(horizontal = 12.dp),
                )
            }
        }
    }
}

/** An episode's play: onPlayEpisode(episode, series title, category, series id), as EpisodeItemMapper takes them. */
class EpisodePlayAction(
    private val onPlayEpisode: Function4<*, *, *, *, *>, private val series: SeriesEntity, private val category: String,
    private val kind: Int,
) : (EpisodeEntity) -> Unit {
    override fun invoke(episode: EpisodeEntity) {
        (onPlayEpisode as (EpisodeEntity, String, String, String) -> Any?)(episode, series.name, category, series.id)
    }
}

/** The detail's favourite button: it flips the series' favourite flag in the database and in the open detail. */
class SeriesFavoriteAction(
    private val scope: CoroutineScope, private val seriesDao: SeriesDao, private val series: SeriesEntity,
    private val selectedSeries: MutableState<Any?>, private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            seriesDao.updateFavorite(series.id, !series.isFavorite)
            selectedSeries.value = series.copy(isFavorite = !series.isFavorite)
        }
    }
}
