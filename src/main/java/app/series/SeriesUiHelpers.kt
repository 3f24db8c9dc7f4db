/*
 * Builds a Jetpack Compose series browser on top of the episodes and series tables, plus two
 * vector icons that are built once and then reused from static fields. PlaylistSeriesScreen is the
 * entry point. It runs SQL queries through the SeriesDaoImpl database to get the categories and a
 * series list, holds the chosen category, the search text and the chosen series, and draws a
 * sidebar next to a grid. When a series is chosen, it calls SeriesDetailContent. That function
 * queries the series' seasons and episodes, starts an episode-count coroutine and shows the result
 * in a dialog. Each composable builds a dirty bitmask from its changed argument before drawing,
 * and finishes by handing its own arguments to a lambda.
 */
package app.series

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.materialize
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.runtime.Composer
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.graphics.vector.PathBuilder
import app.data.channel.SeriesDao
import app.identity.SeriesEpisodeFetcher
import androidx.compose.ui.unit.sp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.VideoLibrary
import androidx.activity.compose.BackHandler
import androidx.compose.ui.text.font.FontWeight
import app.theme.ColorPalette
import app.ui.SeriesFavoriteAction
import android.content.Context
import android.content.res.Resources
import android.database.sqlite.SQLiteDatabase
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.KeyEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.ExtractedText
import app.ui.EpisodePlayAction
import com.ralbedex.playerpro.data.local.entities.SeriesEntity
import dagger.hilt.internal.TestSingletonComponent
import app.ui.SeriesContentLambda
import app.ui.SeriesEpisodeCountCoroutine
import app.ui.seasonFocusEffect
import app.ui.seriesCardContent
import app.ui.InvokeAction
import app.ui.seriesDetailBody
import app.ui.reopenSeriesEffect
import app.ui.ClearSelectionAction
import app.ui.ChannelSeriesLambda
import app.ui.LazyGridContent
import app.ui.ScreenContentLambda
import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import y1.v_2
import app.data.channel.SeriesQuery
import K.D_2
import app.dao.SeriesDaoImpl
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.Flow
import N.*
import m0.*
import y1.*
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

abstract class SeriesUiHelpers {

    constructor() {
        ConcurrentHashMap<Any, Any>()
    }

    constructor(i: Int)

    companion object {
        // Cache for getMovieIcon. It is null until the first call, and @JvmField exposes it as a
        // plain static field that any code can read or overwrite.
        @JvmField
        var movieIcon: m0.d_2? = null

        // Cache for getStarBorderIcon. It follows the same rules as movieIcon: null until first
        // use and replaceable from outside.
        @JvmField
        var starBorderIcon: m0.d_2? = null


        // Returns the cached movie icon, or builds it once. It constructs m0.c_2 named
        // "Filled.Movie", passes it the PathBuilder's d together with a black SolidColor through
        // m0.c_2.a, and stores result.b() in movieIcon so later calls return early.
        @JvmStatic
        fun getMovieIcon(): m0.d_2 {
            // The field is read into a local once, so the null test and the returned value come
            // from the same read.
            val cached = movieIcon
            if (cached != null) {
                return cached
            }
            val result = m0.c_2("Filled.Movie")
            // Despite its name, path2 is the black SolidColor brush, not a path; it is passed to
            // m0.c_2.a after the path.
            val path2 = SolidColor(Color.Black)
            // The coordinates below are fixed drawing data for this icon. Only the builder's d
            // property leaves this block.
            val path = PathBuilder().apply {
                i(18.0f, 4.0f)
                h(2.0f, 4.0f)
                f(-3.0f)
                h(-2.0f, -4.0f)
                f(-2.0f)
                h(2.0f, 4.0f)
                f(-3.0f)
                h(-2.0f, -4.0f)
                e(8.0f)
                h(2.0f, 4.0f)
                e(7.0f)
                g(5.0f, 4.0f)
                e(4.0f)
                d(-1.1f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f)
                g(2.0f, 18.0f)
                d(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                f(16.0f)
                d(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                m(4.0f)
                f(-4.0f)
                b()
            }.d
            m0.c_2.a(result, path, path2)
            val icon = result.b()
            // The icon is stored before returning, so the next call takes the cached branch
            // instead of building the path again.
            movieIcon = icon
            return icon
        }


        // Same build-once pattern as getMovieIcon, under the name "Outlined.StarBorder". The path
        // data runs in two groups, each ended by a b() call, and the result is kept in
        // starBorderIcon.
        @JvmStatic
        fun getStarBorderIcon(): m0.d_2 {
            val cached = starBorderIcon
            if (cached != null) {
                return cached
            }
            // The name string is the only thing that tells this icon apart from the movie icon for
            // m0.c_2; the drawing itself comes from the path below.
            val result = m0.c_2("Outlined.StarBorder")
            val path2 = SolidColor(Color.Black)
            val path = PathBuilder().apply {
                i(22.0f, 9.24f)
                h(-7.19f, -0.62f)
                g(12.0f, 2.0f)
                g(9.19f, 8.63f)
                g(2.0f, 9.24f)
                h(5.46f, 4.73f)
                g(5.82f, 21.0f)
                g(12.0f, 17.27f)
                g(18.18f, 21.0f)
                h(-1.63f, -7.03f)
                g(22.0f, 9.24f)
                b()
                i(12.0f, 15.4f)
                h(-3.76f, 2.27f)
                h(1.0f, -4.28f)
                h(-3.32f, -2.88f)
                h(4.38f, -0.38f)
                g(12.0f, 6.1f)
                h(1.71f, 4.04f)
                h(4.38f, 0.38f)
                h(-3.32f, 2.88f)
                h(1.0f, 4.28f)
                g(12.0f, 15.4f)
                b()
            }.d
            m0.c_2.a(result, path, path2)
            val icon = result.b()
            starBorderIcon = icon
            return icon
        }


        // Draws one clickable series tile. Bits 0x6 of changed belong to series and bits 0x30 to
        // onClick; only a slot that is zero in changed gets probed through f or h. Worked example:
        // with changed = 0, f(series) false gives 2 and h(onClick) false gives 16, so dirty = 18.
        // Then (18 and 0x13) == 18, and the P() branch is taken when B() is also true.
        @JvmStatic
        fun SeriesCard(series: SeriesEntity, onClick: Function0<Any?>, composer: Composer, changed: Int) {
            val composerImpl = composer
            composerImpl.W(-930949616)
            var dirty = if ((changed and 6) == 0) (if (composerImpl.f(series)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composerImpl.h(onClick)) 32 else 16
            }
            if ((dirty and 0x13) == 18 && composerImpl.B()) {
                composerImpl.P()
            } else {
                // T1.f_2.c receives onClick, a full-width 210.dp-tall modifier,
                // ColorPalette.Accent and the seriesCardContent body. The flag ((dirty shr 3) and
                // 0xe) shifts onClick's slot down to the first slot; for example, dirty bit 32
                // becomes 4.
                T1.f_2.c(
                    onClick,
                    Modifier.fillMaxWidth(1.0f).height(210.dp),
                    null, ColorPalette.Accent, 0L, 0.0f, 0.0f,
                    V.b_2.c(-1034697177, seriesCardContent(series, 1), composerImpl),
                    composerImpl,
                    ((dirty shr 3) and 0xe) or 0xc00c30,
                    116
                )
            }
            // When t() returns non-null, its d gets a ChannelSeriesLambda with the same series and
            // onClick and the original changed value, not dirty.
            val scope = composerImpl.t()
            if (scope != null) {
                scope.d = ChannelSeriesLambda(series, onClick, changed, 1)
            }
        }


        // Shows the detail dialog for one series. The changed slots are series 0x6, seriesDao 0x30
        // (with 0x40 choosing h over f), episodeFetcher 0x180, onDismiss 0xc00, onPlayEpisode
        // 0x6000 and onToggleFavorite 0x30000. The skip test compares (dirty2 and 0x12493) with
        // 74898. Since 74898 = 0x12492 = 2+16+128+1024+8192+65536, the test holds only when all
        // six slots carry the not-reported value and bit 0x1 is clear.
        @JvmStatic
        fun SeriesDetailContent(series: SeriesEntity, seriesDao: SeriesDao, episodeFetcher: SeriesEpisodeFetcher, onDismiss: Function0<Any?>, onPlayEpisode: Function1<*, *>, onToggleFavorite: Function0<Any?>, composer: Composer, changed: Int) {
            val composerImpl = composer
            composerImpl.W(-913315781)
            var dirty = if ((changed and 6) == 0) (if (composerImpl.f(series)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                // For seriesDao, bit 0x40 of changed chooses which probe runs: f when the bit is
                // clear, h when it is set.
                dirty = dirty or if (if ((changed and 0x40) == 0) composerImpl.f(seriesDao) else composerImpl.h(seriesDao)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (composerImpl.h(episodeFetcher)) 256 else 128
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or if (composerImpl.h(onDismiss)) 2048 else 1024
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or if (composerImpl.h(onPlayEpisode)) 16384 else 8192
            }
            // The sixth slot is folded into a separate dirty2. Everything after this line reads
            // dirty2, not dirty.
            val dirty2 = if ((0x30000 and changed) == 0) dirty or (if (composerImpl.h(onToggleFavorite)) 131072 else 65536) else dirty
            if ((0x12493 and dirty2) == 74898 && composerImpl.B()) {
                composerImpl.P()
            } else {
                val seriesId = series.id
                // Unchecked cast: any SeriesDao that is not a SeriesDaoImpl throws
                // ClassCastException here, before anything is drawn.
                val daoImpl = seriesDao as SeriesDaoImpl
                // One placeholder, bound to the series id at index 1. It lists each season number
                // once, in ascending order, and feeds the season picker and the default season.
                val seasonsQuery = v_2.e(1, "SELECT DISTINCT season_number FROM episodes WHERE series_id = ? ORDER BY season_number ASC")
                seasonsQuery.h(1, seriesId)
                val tables = arrayOf("episodes")
                val seasonsCallable = SeriesQuery(daoImpl, seasonsQuery, 5)
                val database = daoImpl.database
                // The flow is built from the database, the table list ["episodes"] and SeriesQuery
                // kind 5. N.d_2.u then receives it with emptyList, so later reads cast .value to
                // List.
                val seasonsFlow = y1.g_2.a(database, tables, seasonsCallable)
                val emptyList = emptyList<Nothing>()
                val seriesSeasons = N.d_2.u(seasonsFlow, emptyList, null, composerImpl, 48, 2)

                composerImpl.U(-802079438)
                // If K() returns the N.l_2.a marker, a new state holding null is made with
                // structural equality and handed to e0. Otherwise the object K() returned is
                // reused. Null here means the user has not picked a season yet.
                var selectedSeasonState = composerImpl.K()
                val emptyMarker = N.l_2.a
                val policy = structuralEqualityPolicy<Any?>()
                if (selectedSeasonState === emptyMarker) {
                    selectedSeasonState = N.d_2.N(null, policy)
                    composerImpl.e0(selectedSeasonState)
                }
                val selectedSeason = selectedSeasonState as MutableState<Any?>
                composerImpl.p(false)
                // Picks the season in this order: the user's pick, then the first season from the
                // query, then 1. Example: with no pick and seasons [2, 3], currentSeason is 2.
                // While the season list is still empty, it is 1.
                val currentSeason: Int = (selectedSeason.value as Int?)
                    ?: ((seriesSeasons.value as List<*>).firstOrNull() as Int?)
                    ?: 1

                val episodesSeriesId = series.id
                // The query is rebuilt on every pass with currentSeason bound as a Long at index
                // 2. Changing selectedSeason therefore changes which season's episodes are
                // queried, ordered by episode_number.
                val episodesQuery = v_2.e(2, "SELECT * FROM episodes WHERE series_id = ? AND season_number = ? ORDER BY episode_number ASC")
                episodesQuery.h(1, episodesSeriesId)
                episodesQuery.s(2, currentSeason.toLong())
                val episodes = N.d_2.u(y1.g_2.a(database, arrayOf("episodes"), SeriesQuery(daoImpl, episodesQuery, 6)), emptyList, null, composerImpl, 48, 2)

                composerImpl.U(-802071667)
                // Episode-loading flag, starting false. The same state object goes to
                // SeriesEpisodeCountCoroutine as MutableState<Boolean> and to seriesDetailBody.
                var loadingState = composerImpl.K()
                if (loadingState === emptyMarker) {
                    loadingState = N.d_2.N(false, policy)
                    composerImpl.e0(loadingState)
                }
                val loadingEpisodes = loadingState as MutableState<Any?>
                composerImpl.p(false)

                composerImpl.U(-802069496)
                // A FocusRequester is created only when the marker comes back. The same instance
                // is shared by seasonFocusEffect and seriesDetailBody.
                var trackerState = composerImpl.K()
                if (trackerState === emptyMarker) {
                    trackerState = FocusRequester()
                    composerImpl.e0(trackerState)
                }
                val fetchingForTracker = trackerState as FocusRequester
                composerImpl.p(false)

                val effectKey = series.id
                composerImpl.U(-802067277)
                // Kotlin's Boolean `or` evaluates every operand, so h(episodeFetcher) runs even
                // when an earlier test is already true; only the inner || and && short-circuit.
                // Example: (dirty2 and 0xe) == 4 means the series slot was reported changed, which
                // forces a new effect lambda.
                val loadInvalid = ((dirty2 and 0xe) == 4) or
                    ((dirty2 and 0x70) == 32 || (dirty2 and 0x40) != 0 && composerImpl.h(seriesDao)) or
                    composerImpl.h(episodeFetcher)
                var loadEffect = composerImpl.K()
                if (loadInvalid || loadEffect === emptyMarker) {
                    // The lambda captures the current seriesDao, series, episodeFetcher and
                    // loading state. It is rebuilt whenever any of these is reported changed, so
                    // it never runs with an old series.
                    val effect: suspend CoroutineScope.() -> Unit = { SeriesEpisodeCountCoroutine(seriesDao, series, episodeFetcher, loadingEpisodes as MutableState<Boolean>).run() }
                    composerImpl.e0(effect)
                    loadEffect = effect
                }
                val loadBlock = loadEffect as Function2<*, *, *>
                composerImpl.p(false)
                // N.d_2.e is keyed on series.id alone. A new series object with the same id keeps
                // the same key.
                N.d_2.e(composerImpl, effectKey, loadBlock)

                val seasonList = seriesSeasons.value as List<*>
                composerImpl.U(-802056570)
                var resetEffect = composerImpl.K()
                if (resetEffect === emptyMarker) {
                    // Built only when the marker comes back. It captures just fetchingForTracker,
                    // which is itself kept across passes, so one instance is enough.
                    resetEffect = seasonFocusEffect(fetchingForTracker, null)
                    composerImpl.e0(resetEffect)
                }
                val resetBlock = resetEffect as Function2<*, *, *>
                composerImpl.p(false)
                // The season list and currentSeason are both passed to N.d_2.f as keys, next to
                // the focus block.
                N.d_2.f(seasonList, currentSeason, resetBlock, composerImpl)

                composerImpl.U(-802049690)
                // Tests whether onDismiss's slot (mask 0x1c00) equals 2048, the value set when
                // h(onDismiss) is true. From PlaylistSeriesScreen, the slot arrives as 0xc00,
                // which gives 3072, not 2048.
                val dismissChanged = (dirty2 and 0x1c00) == 2048
                var backHandler = composerImpl.K()
                if (dismissChanged || backHandler === emptyMarker) {
                    backHandler = InvokeAction(onDismiss, 3)
                    composerImpl.e0(backHandler)
                }
                val onBackPressed = backHandler as Function0<Any?>
                composerImpl.p(false)

                // Back presses call InvokeAction(onDismiss, 3), which is rebuilt only when
                // onDismiss's slot reports a change.
                composerImpl.runComposable { BackHandler { onBackPressed() } }
                // DialogProperties(usePlatformDefaultWidth = false) lifts the platform's default
                // dialog width limit. The flag ((dirty2 shr 9) and 0xe) moves onDismiss's slot to
                // the first slot; for example, 2048 becomes 4.
                J1.b_2.c(
                    onDismiss,
                    DialogProperties(usePlatformDefaultWidth = false),
                    V.b_2.c(
                        -899212142,
                        seriesDetailBody(onDismiss, series, onToggleFavorite, currentSeason, episodes, onPlayEpisode, seriesSeasons, fetchingForTracker, selectedSeason, loadingEpisodes),
                        composerImpl
                    ),
                    composerImpl,
                    ((dirty2 shr 9) and 0xe) or 0x1b0,
                    0
                )
            }
            // SeriesContentLambda receives all six arguments and the original changed value.
            val scope = composerImpl.t()
            if (scope != null) {
                scope.d = SeriesContentLambda(series, seriesDao, episodeFetcher, onDismiss, onPlayEpisode, onToggleFavorite, changed)
            }
        }


        // Full-screen series browser. The changed slots are playlistId 0x6, seriesDao 0x30,
        // episodeFetcher 0x180, passedCategory 0xc00, sourceTag 0x6000, onBack 0x30000 and
        // onPlayEpisode 0x180000. The skip value 599186 = 0x92492 =
        // 2+16+128+1024+8192+65536+524288, meaning all seven slots are unreported and bit 0x1 is
        // clear.
        @JvmStatic
        fun PlaylistSeriesScreen(playlistId: String, seriesDao: SeriesDao, episodeFetcher: SeriesEpisodeFetcher, passedCategory: String?, sourceTag: String?, onBack: Function0<Any?>, onPlayEpisode: Function4<*, *, *, *, *>, composer: Composer, changed: Int) {
            val composerImpl = composer
            composerImpl.W(13897096)
            var dirty = if ((changed and 6) == 0) (if (composerImpl.f(playlistId)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (if ((changed and 0x40) == 0) composerImpl.f(seriesDao) else composerImpl.h(seriesDao)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (composerImpl.h(episodeFetcher)) 256 else 128
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or if (composerImpl.f(passedCategory)) 2048 else 1024
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or if (composerImpl.f(sourceTag)) 16384 else 8192
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or if (composerImpl.h(onBack)) 131072 else 65536
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or if (composerImpl.h(onPlayEpisode)) 1048576 else 524288
            }
            if ((0x92493 and dirty) == 599186 && composerImpl.B()) {
                composerImpl.P()
            } else {
                // The result of N.d_2.z is wrapped in N.z_2 only when the marker comes back.
                // coroutineScope is read from its d and later given to SeriesFavoriteAction.
                var scopeHolder = composerImpl.K()
                val emptyMarker = N.l_2.a
                if (scopeHolder === emptyMarker) {
                    val scope = N.d_2.z(composerImpl)
                    val holder = N.z_2(scope)
                    composerImpl.e0(holder)
                    scopeHolder = holder
                }
                val coroutineScope = (scopeHolder as N.z_2).d

                val daoImpl = seriesDao as SeriesDaoImpl
                // playlistId is bound to both placeholders because the WHERE clause tests it
                // twice, once against the literal '' and once against playlist_id. The same clause
                // appears in every series query below.
                val categoriesQuery = v_2.e(2, "SELECT DISTINCT category FROM series WHERE (? = '' OR playlist_id = ?) ORDER BY category ASC")
                categoriesQuery.h(1, playlistId)
                categoriesQuery.h(2, playlistId)
                val tables = arrayOf("series")
                val categoriesCallable = SeriesQuery(daoImpl, categoriesQuery, 0)
                val database = daoImpl.database
                val categoriesFlow = y1.g_2.a(database, tables, categoriesCallable)
                val emptyList = emptyList<Nothing>()
                val categories = N.d_2.u(categoriesFlow, emptyList, null, composerImpl, 48, 2)

                val categoryValues = categories.value as List<*>
                composerImpl.U(1672717604)
                val categoriesChanged = composerImpl.f(categoryValues)
                var categoriesState = composerImpl.K()
                if (categoriesChanged || categoriesState === emptyMarker) {
                    // Prepends "All Series" to the category list. Example: ["Comedy", "Drama"]
                    // becomes ["All Series", "Comedy", "Drama"], and an empty result becomes ["All
                    // Series"].
                    categoriesState = if (!(categories.value as List<*>).isEmpty()) {
                        listOf("All Series") + (categories.value as List<*>)
                    } else {
                        listOf("All Series")
                    }
                    composerImpl.e0(categoriesState)
                }
                val categoriesList = categoriesState as List<*>
                composerImpl.p(false)

                composerImpl.U(1672722747)
                // When passedCategory's slot equals 2048, a new state seeded with passedCategory
                // replaces the old one, which discards any category the user picked.
                val categoryChanged = (dirty and 0x1c00) == 2048
                var categoryState = composerImpl.K()
                val policy = structuralEqualityPolicy<Any?>()
                if (categoryChanged || categoryState === emptyMarker) {
                    categoryState = N.d_2.N(passedCategory, policy)
                    composerImpl.e0(categoryState)
                }
                val selectedCategory = categoryState as MutableState<Any?>
                composerImpl.p(false)

                composerImpl.U(1672725437)
                var queryState = composerImpl.K()
                if (queryState === emptyMarker) {
                    // Search text starts empty, which selects the non-search queries below.
                    queryState = N.d_2.N("", policy)
                    composerImpl.e0(queryState)
                }
                val searchQuery = queryState as MutableState<Any?>
                composerImpl.p(false)

                // Picks the category in this order: the user's pick, then passedCategory, then the
                // first category from the query, then "All Series". Example: with no pick, no
                // passedCategory and categories ["Comedy", "Drama"], the screen opens on "Comedy",
                // not "All Series".
                val currentCategory: String = (selectedCategory.value as String?)
                    ?: passedCategory
                    ?: ((categories.value as List<*>).firstOrNull() as String?)
                    ?: "All Series"

                val queryText = searchQuery.value as String
                composerImpl.U(1672733956)
                val categoryKeyChanged = composerImpl.f(currentCategory)
                // The flow is rebuilt when the search text or the current category is reported
                // changed, or when playlistId's slot is 4. All three probes run, because `or` does
                // not short-circuit.
                val seriesInvalid = composerImpl.f(queryText) or categoryKeyChanged or ((dirty and 0xe) == 4)
                var seriesFlowState = composerImpl.K()
                if (seriesInvalid || seriesFlowState === emptyMarker) {
                    // Any non-blank search text takes priority over the category, so search
                    // results span every category. Whitespace-only text counts as blank and falls
                    // through to the category branches.
                    seriesFlowState = if (!(searchQuery.value as String).isBlank()) {
                        val searchStr = searchQuery.value as String
                        // Substring match on title, limited to 100 rows. The search text is bound
                        // as the third placeholder.
                        val sql = "SELECT * FROM series WHERE (? = '' OR playlist_id = ?) AND title LIKE '%' || ? || '%' ORDER BY title ASC LIMIT 100"
                        val searchSeriesQuery = v_2.e(3, sql)
                        searchSeriesQuery.h(1, playlistId)
                        searchSeriesQuery.h(2, playlistId)
                        searchSeriesQuery.h(3, searchStr)
                        y1.g_2.a(database, arrayOf("series"), SeriesQuery(daoImpl, searchSeriesQuery, 3))
                    } else if (currentCategory == "All Series") {
                        // No category filter, limited to 300 rows.
                        val sql = "SELECT * FROM series WHERE (? = '' OR playlist_id = ?) ORDER BY title ASC LIMIT 300"
                        val allSeriesQuery = v_2.e(2, sql)
                        allSeriesQuery.h(1, playlistId)
                        allSeriesQuery.h(2, playlistId)
                        y1.g_2.a(database, arrayOf("series"), SeriesQuery(daoImpl, allSeriesQuery, 2))
                    } else {
                        // Exact category match, limited to 1000 rows. The SeriesQuery kinds are 3
                        // for search, 2 for all series and 1 for a category.
                        val sql = "SELECT * FROM series WHERE (? = '' OR playlist_id = ?) AND category = ? ORDER BY title ASC LIMIT 1000"
                        val categorySeriesQuery = v_2.e(3, sql)
                        categorySeriesQuery.h(1, playlistId)
                        categorySeriesQuery.h(2, playlistId)
                        categorySeriesQuery.h(3, currentCategory)
                        y1.g_2.a(database, arrayOf("series"), SeriesQuery(daoImpl, categorySeriesQuery, 1))
                    }
                    composerImpl.e0(seriesFlowState)
                }
                val seriesFlow = seriesFlowState as Flow<Any?>
                composerImpl.p(false)
                val seriesList = N.d_2.u(seriesFlow, emptyList, null, composerImpl, 48, 2)

                composerImpl.U(1672747534)
                var selectedSeriesState = composerImpl.K()
                if (selectedSeriesState === emptyMarker) {
                    // Null means no detail dialog is open. The grid content, reopenSeriesEffect
                    // and the dismiss, back and favorite handlers all receive this same state.
                    selectedSeriesState = N.d_2.N(null, policy)
                    composerImpl.e0(selectedSeriesState)
                }
                val selectedSeries = selectedSeriesState as MutableState<Any?>
                composerImpl.p(false)

                composerImpl.U(1672753620)
                val seriesDaoBits = dirty and 0x70
                // The effect is rebuilt when sourceTag's slot is 16384 or seriesDao's slot reports
                // a change. It is keyed on sourceTag, so a different tag gives a new key to
                // N.d_2.e.
                val tagInvalid = ((0xe000 and dirty) == 16384) or
                    (seriesDaoBits == 32 || ((dirty and 0x40) != 0 && composerImpl.h(seriesDao)))
                var tagEffect = composerImpl.K()
                if (tagInvalid || tagEffect === emptyMarker) {
                    tagEffect = reopenSeriesEffect(sourceTag, seriesDao, selectedSeries, null)
                    composerImpl.e0(tagEffect)
                }
                val tagBlock = tagEffect as Function2<*, *, *>
                composerImpl.p(false)
                N.d_2.e(composerImpl, sourceTag, tagBlock)

                composerImpl.U(1672764580)
                val backChanged = (0x70000 and dirty) == 131072
                var backHandler = composerImpl.K()
                if (backChanged || backHandler === emptyMarker) {
                    // ClearSelectionAction receives onBack together with the selected series and
                    // the search text, and is rebuilt only when onBack's slot equals 131072.
                    backHandler = ClearSelectionAction(onBack, selectedSeries, searchQuery, 1)
                    composerImpl.e0(backHandler)
                }
                val onBackPressed = backHandler as Function0<Any?>
                composerImpl.p(false)

                composerImpl.runComposable { BackHandler { onBackPressed() } }

                val baseModifier = Modifier
                val fillMaxSize = androidx.compose.foundation.layout.c_2.c
                // The root row fills the screen, with the Background colour on a RectangleShape
                // and 14f given to b_2.f.
                val rootModifier = androidx.compose.foundation.layout.b_2.f(androidx.compose.foundation.a_2.b(fillMaxSize, ColorPalette.Background, RectangleShape), 14f)
                val arrangementStart = Arrangement.Start
                val rowPolicy = v.J_2.a(arrangementStart, Alignment.Top, composerImpl, 0)
                val rowHash = composerImpl.P
                val rowLocals = composerImpl.m()
                val rowModifier = composerImpl.materialize(rootModifier)
                val nodeFactory = x0.f_2.b
                // Each layout node here repeats one sequence: read P and m(), materialize the
                // modifier, call Y(), then l(nodeFactory) when O_3 is true or h0() otherwise.
                // After that, N.d_2.V sets the policy and the locals, Z.m_2.K runs only when O_3
                // is true or K() differs from the hash, and the modifier is set last. The p(true)
                // calls further down pair with these openings in reverse order.
                composerImpl.Y()
                if (composerImpl.O_3) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.h0()
                }
                val setMeasurePolicy = x0.f_2.e
                N.d_2.V(composerImpl, rowPolicy, setMeasurePolicy)
                val setLocals = x0.f_2.d
                N.d_2.V(composerImpl, rowLocals, setLocals)
                val setCompositeKeyHash = x0.f_2.f
                if (composerImpl.O_3 || composerImpl.K() != rowHash) {
                    Z.m_2.K(rowHash, composerImpl, rowHash, setCompositeKeyHash)
                }
                val setModifier = x0.f_2.c
                N.d_2.V(composerImpl, rowModifier, setModifier)

                // Sidebar with header, search field and category chips
                val sidebarModifier = androidx.compose.foundation.layout.b_2.i(
                    androidx.compose.foundation.layout.c_2.b(androidx.compose.foundation.layout.c_2.m(200f), 1.0f),
                    0.0f, 0.0f, 10f, 0.0f, 11
                )
                val arrangementTop = Arrangement.Top
                val alignStart = Alignment.Start
                val sidebarPolicy = v.t.a(arrangementTop, alignStart, composerImpl, 0)
                val sidebarHash = composerImpl.P
                val sidebarLocals = composerImpl.m()
                val sidebarNodeModifier = composerImpl.materialize(sidebarModifier)
                composerImpl.Y()
                if (composerImpl.O_3) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.h0()
                }
                N.d_2.V(composerImpl, sidebarPolicy, setMeasurePolicy)
                N.d_2.V(composerImpl, sidebarLocals, setLocals)
                if (composerImpl.O_3 || composerImpl.K() != sidebarHash) {
                    Z.m_2.K(sidebarHash, composerImpl, sidebarHash, setCompositeKeyHash)
                }
                N.d_2.V(composerImpl, sidebarNodeModifier, setModifier)

                val centerVertically = Alignment.CenterVertically
                val spacing = 12f
                val headerModifier = androidx.compose.foundation.layout.b_2.i(baseModifier, 0.0f, 0.0f, 0.0f, spacing, 7)
                val headerPolicy = v.J_2.a(arrangementStart, centerVertically, composerImpl, 48)
                val headerHash = composerImpl.P
                val headerLocals = composerImpl.m()
                val headerNodeModifier = composerImpl.materialize(headerModifier)
                composerImpl.Y()
                if (composerImpl.O_3) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.h0()
                }
                N.d_2.V(composerImpl, headerPolicy, setMeasurePolicy)
                N.d_2.V(composerImpl, headerLocals, setLocals)
                if (composerImpl.O_3 || composerImpl.K() != headerHash) {
                    Z.m_2.K(headerHash, composerImpl, headerHash, setCompositeKeyHash)
                }
                N.d_2.V(composerImpl, headerNodeModifier, setModifier)

                val backModifier = androidx.compose.foundation.layout.c_2.j(baseModifier, 36f)
                val iconTint = ColorPalette.Accent
                // The back button uses the same T1.f_2.c call as SeriesCard. ((dirty shr 15) and
                // 0xe) moves onBack's slot to the first slot; for example, 131072 shifted by 15
                // gives 4.
                T1.f_2.c(onBack, backModifier, null, iconTint, 0L, 0.0f, 0.0f, f2.i_2.a, composerImpl, ((dirty shr 15) and 0xe) or 0xc00c30, 116)
                v.b_2.b(composerImpl, androidx.compose.foundation.layout.c_2.m(spacing))
                val titleSize = 18.sp
                val bold = FontWeight.Bold
                val textColor = ColorPalette.TextPrimary
                K.M0_2.b("Series", null, textColor, titleSize, null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl,
                    200070, 0, 131026)
                // Closes the header row. The search field and chips that follow sit directly in
                // the sidebar column.
                composerImpl.p(true)

                val fieldText = searchQuery.value as String
                val borderColor = Color(4281153352L)
                val containerColor = ColorPalette.Surface
                // One colour, textColor, is used for both the focused and unfocused text, and
                // Surface for both container colours. The accent and border colours come next.
                val textFieldColors = D_2.c(textColor, textColor, containerColor, containerColor, iconTint, borderColor, composerImpl)
                val searchModifier = androidx.compose.foundation.layout.b_2.i(androidx.compose.foundation.layout.c_2.d(baseModifier, 1.0f), 0.0f,
                    0.0f, 0.0f, spacing, 7)
                val fieldShape = RoundedCornerShape(8.dp)
                composerImpl.U(989742800)
                var queryHandler = composerImpl.K()
                if (queryHandler === emptyMarker) {
                    // Built only once, because it captures only searchQuery, which is itself kept
                    // across passes. Every keystroke writes into that state, which in turn
                    // switches the series flow above.
                    queryHandler = f2.z_2(3, searchQuery)
                    composerImpl.e0(queryHandler)
                }
                val onQueryChange = queryHandler as Function1<*, *>
                composerImpl.p(false)
                K.K_2.a(fieldText, onQueryChange, searchModifier, false, false, null, null, f2.i_2.b, f2.i_2.c, null, null, null, null, false, null,
                    null, null, true, 0, 0, null, fieldShape, textFieldColors, composerImpl, 113246640, 12582912, 0, 1965688)

                val chipSpacing = Arrangement.spacedBy(6.dp)
                composerImpl.U(989778689)
                // The chip content is rebuilt when the category list, the current category or the
                // selection state is reported changed. It also receives searchQuery.
                val chipsInvalid = composerImpl.h(categoriesList) or composerImpl.f(currentCategory) or composerImpl.f(selectedCategory)
                var chipsContent = composerImpl.K()
                if (chipsInvalid || chipsContent === emptyMarker) {
                    chipsContent = f2.A_2(categoriesList, currentCategory, selectedCategory, searchQuery, 2)
                    composerImpl.e0(chipsContent)
                }
                val categoryItems = chipsContent as Function1<*, *>
                composerImpl.p(false)
                T1.f_2.e(fillMaxSize, null, null, false, chipSpacing, null, null, false, categoryItems, composerImpl, 24582, 238)
                // Closes the sidebar column, so the next node becomes the second child of the root
                // row.
                composerImpl.p(true)

                // Main content column
                val contentModifier = androidx.compose.foundation.layout.c_2.b(q.r_2.w(), 1.0f)
                val contentPolicy = v.t.a(arrangementTop, alignStart, composerImpl, 0)
                val contentHash = composerImpl.P
                val contentLocals = composerImpl.m()
                val contentNodeModifier = composerImpl.materialize(contentModifier)
                composerImpl.Y()
                if (composerImpl.O_3) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.h0()
                }
                N.d_2.V(composerImpl, contentPolicy, setMeasurePolicy)
                N.d_2.V(composerImpl, contentLocals, setLocals)
                if (composerImpl.O_3 || composerImpl.K() != contentHash) {
                    Z.m_2.K(contentHash, composerImpl, contentHash, setCompositeKeyHash)
                }
                N.d_2.V(composerImpl, contentNodeModifier, setModifier)

                val titleRowModifier = androidx.compose.foundation.layout.b_2.i(androidx.compose.foundation.layout.c_2.d(baseModifier, 1.0f),
                    0.0f, 0.0f, 0.0f, spacing, 7)
                // SpaceBetween puts the category name at the start and the count at the end. While
                // a search is active, the title still shows currentCategory even though the list
                // spans all categories.
                val titleRowPolicy = v.J_2.a(Arrangement.SpaceBetween, centerVertically, composerImpl, 54)
                val titleRowHash = composerImpl.P
                val titleRowLocals = composerImpl.m()
                val titleRowNodeModifier = composerImpl.materialize(titleRowModifier)
                composerImpl.Y()
                if (composerImpl.O_3) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.h0()
                }
                N.d_2.V(composerImpl, titleRowPolicy, setMeasurePolicy)
                N.d_2.V(composerImpl, titleRowLocals, setLocals)
                if (composerImpl.O_3 || composerImpl.K() != titleRowHash) {
                    Z.m_2.K(titleRowHash, composerImpl, titleRowHash, setCompositeKeyHash)
                }
                N.d_2.V(composerImpl, titleRowNodeModifier, setModifier)
                K.M0_2.b(currentCategory, null, textColor, 16.sp, null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composerImpl, 200064, 0, 131026)
                // The count is the list size and is capped by the query limit. Example: 42 rows
                // gives "42 series", and an "All Series" list never shows more than 300.
                val countText = "${(seriesList.value as List<*>).size} series"
                val countSize = 12.sp
                val secondaryColor = ColorPalette.TextSecondary
                K.M0_2.b(countText, null, secondaryColor, countSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl,
                    3456, 0, 131058)
                composerImpl.p(true)

                // The empty branch is also taken when a search matches nothing, and it shows the
                // same category message.
                if ((seriesList.value as List<*>).isEmpty()) {
                    composerImpl.U(620697629)
                    val boxPolicy = v.l_2.e(Alignment.Center, false)
                    val boxHash = composerImpl.P
                    val boxLocals = composerImpl.m()
                    val boxNodeModifier = composerImpl.materialize(fillMaxSize)
                    composerImpl.Y()
                    if (composerImpl.O_3) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.h0()
                    }
                    N.d_2.V(composerImpl, boxPolicy, setMeasurePolicy)
                    N.d_2.V(composerImpl, boxLocals, setLocals)
                    if (composerImpl.O_3 || composerImpl.K() != boxHash) {
                        Z.m_2.K(boxHash, composerImpl, boxHash, setCompositeKeyHash)
                    }
                    N.d_2.V(composerImpl, boxNodeModifier, setModifier)

                    val emptyPolicy = v.t.a(arrangementTop, Alignment.CenterHorizontally, composerImpl, 48)
                    val emptyHash = composerImpl.P
                    val emptyLocals = composerImpl.m()
                    val emptyNodeModifier = composerImpl.materialize(baseModifier)
                    composerImpl.Y()
                    if (composerImpl.O_3) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.h0()
                    }
                    N.d_2.V(composerImpl, emptyPolicy, setMeasurePolicy)
                    N.d_2.V(composerImpl, emptyLocals, setLocals)
                    if (composerImpl.O_3 || composerImpl.K() != emptyHash) {
                        Z.m_2.K(emptyHash, composerImpl, emptyHash, setCompositeKeyHash)
                    }
                    N.d_2.V(composerImpl, emptyNodeModifier, setModifier)
                    K.v_2.a(Icons.Filled.VideoLibrary, null, androidx.compose.foundation.layout.c_2.j(baseModifier, 48f), secondaryColor, composerImpl, 3504, 0)
                    K.M0_2.b("No series found in this category", null, secondaryColor, Z.m_2.v(baseModifier, spacing, composerImpl, 14), null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 3462, 0, 131058)
                    // The first p(true) closes the inner column, the second closes the box, and
                    // p(false) pairs with U(620697629).
                    composerImpl.p(true)
                    composerImpl.p(true)
                    composerImpl.p(false)
                } else {
                    composerImpl.U(621287559)
                    // Adaptive columns, each at least 130.dp wide, with 16 content padding and
                    // 12.dp spacing in both directions.
                    val gridCells = GridCells.Adaptive(130.dp)
                    val contentPadding = androidx.compose.foundation.layout.b_2.b(16f)
                    val rowSpacing = Arrangement.spacedBy(spacing.dp)
                    val columnSpacing = Arrangement.spacedBy(spacing.dp)
                    composerImpl.U(989884873)
                    // The grid content is rebuilt only when f reports the seriesList state object
                    // itself as changed.
                    val seriesChanged = composerImpl.f(seriesList)
                    var gridContent = composerImpl.K()
                    if (seriesChanged || gridContent === emptyMarker) {
                        gridContent = LazyGridContent(seriesList, selectedSeries, 1)
                        composerImpl.e0(gridContent)
                    }
                    val gridItems = gridContent as Function1<*, *>
                    composerImpl.p(false)
                    J1.b_2.d(gridCells, fillMaxSize, null, contentPadding, false, columnSpacing, rowSpacing, null, false, gridItems, composerImpl,
                        1772592, 388)
                    composerImpl.p(false)
                }
                // These two calls close the content column and then the root row, which must
                // happen before the dialog below is emitted.
                composerImpl.p(true)
                composerImpl.p(true)

                // The dialog appears whenever selectedSeries holds a value. A value of any other
                // type than SeriesEntity makes this cast throw.
                val openSeries = selectedSeries.value as SeriesEntity?
                if (openSeries != null) {
                    composerImpl.U(355035648)
                    var dismissHandler = composerImpl.K()
                    if (dismissHandler === emptyMarker) {
                        // Built once, since it captures only the selection state.
                        dismissHandler = f2.k_2(9, selectedSeries)
                        composerImpl.e0(dismissHandler)
                    }
                    val onDismiss = dismissHandler as Function0<Any?>
                    composerImpl.p(false)

                    composerImpl.U(355037799)
                    // Rebuilt when onPlayEpisode's slot equals 1048576, or when the open series or
                    // the category is reported changed. This ties each play to the series and the
                    // category on screen.
                    val playChanged = (dirty and 0x380000) == 1048576
                    val playInvalid = composerImpl.f(openSeries) or playChanged or composerImpl.f(currentCategory)
                    var playHandler = composerImpl.K()
                    if (playInvalid || playHandler === emptyMarker) {
                        playHandler = EpisodePlayAction(onPlayEpisode, openSeries, currentCategory, 5)
                        composerImpl.e0(playHandler)
                    }
                    val onPlay = playHandler as Function1<*, *>
                    composerImpl.p(false)

                    composerImpl.U(355042370)
                    // The favorite handler is rebuilt when the scope, the DAO slot or the open
                    // series is reported changed. It receives the selection state along with the
                    // DAO.
                    val favoriteInvalid = composerImpl.h(coroutineScope) or
                        (seriesDaoBits == 32 || (dirty and 0x40) != 0 && composerImpl.h(seriesDao)) or
                        composerImpl.f(openSeries)
                    var favoriteHandler = composerImpl.K()
                    if (favoriteInvalid || favoriteHandler === emptyMarker) {
                        favoriteHandler = SeriesFavoriteAction(coroutineScope, seriesDao, openSeries, selectedSeries, 3)
                        composerImpl.e0(favoriteHandler)
                    }
                    val onToggleFavorite = favoriteHandler as Function0<Any?>
                    composerImpl.p(false)

                    // seriesDaoBits and (dirty and 0x380) pass the DAO and fetcher slots through
                    // at the same positions, and 0xc00 fills the onDismiss slot. Example: a DAO
                    // slot of 32 makes SeriesDetailContent skip its own probe, while the series,
                    // play and favorite slots stay 0 and get probed there.
                    SeriesDetailContent(openSeries, seriesDao, episodeFetcher, onDismiss, onPlay, onToggleFavorite, composerImpl,
                        seriesDaoBits or 0xc00 or (dirty and 0x380))
                }
            }
            // ScreenContentLambda receives all seven arguments and the original changed value.
            val scope = composerImpl.t()
            if (scope != null) {
                scope.d = ScreenContentLambda(playlistId, seriesDao, episodeFetcher, passedCategory, sourceTag, onBack, onPlayEpisode, changed, 1)
            }
        }
    }

}
