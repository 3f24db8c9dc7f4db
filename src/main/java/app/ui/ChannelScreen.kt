/*
 * Builds the Live TV screen as three columns: categories with a search field, the channel list,
 * and a preview with the selected channel's details. The chosen category, the query and playlistId
 * key one effect that collects a DAO flow into channels. Each new channel list reruns
 * SelectChannelCoroutine with the requested channelId, the shared list state and the selection.
 * The selection's id then keys a playback job on the shared StreamPlayer, whose state drives the
 * embedded PlayerView. The system back key and the header button share one action.
 */
package app.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.ui.PlayerView
import app.codec.StreamPlayer
import app.components.BasicCard
import app.data.channel.ChannelDao
import app.theme.ColorPalette
import app.widgets.TvIconButton
import com.ralbedex.playerpro.data.local.entities.ChannelEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Live TV: the playlist's live categories, the channels of one, and the selected channel playing in a preview.
 * A first click on a channel selects it, a second one (or Fullscreen) hands it to onChannelSelected with the list.
 * A search query lists the playlist's live channels whose names match instead of the category.
 */
@Composable
fun ChannelScreen(
    playlistId: String,
    channelDao: ChannelDao,
    streamPlayer: StreamPlayer,
    category: String?,
    channelId: String?,
    onBack: () -> Unit,
    onChannelSelected: (ChannelEntity, List<ChannelEntity>) -> Unit,
) {
    // The flow is remembered per playlistId, so recomposition does not start a new query. It
    // starts empty, and while it is empty with no category given, currentCategory falls back to
    // "".
    val categories by remember(playlistId) { channelDao.getCategories(playlistId, "LIVE") }.collectAsState(emptyList())
    // Seeded once from the category argument. Without a key, a later change to that argument does
    // not reset it.
    val selectedCategory = remember { mutableStateOf(category) }
    // Starts empty, so the category branch of the effect below runs first.
    val query = remember { mutableStateOf("") }
    // The user's pick, then the category the screen was opened on, then the first one.
    val currentCategory = selectedCategory.value ?: category ?: categories.firstOrNull() ?: ""
    // Holds the latest emission. It is not cleared when the effect restarts, so the old list stays
    // on screen until the new flow emits.
    val channels = remember { mutableStateOf(emptyList<ChannelEntity>()) }
    // A change to any of the three keys cancels the running collect and starts a new one. For
    // example, typing "new" after "ne" drops the "ne" search.
    LaunchedEffect(playlistId, currentCategory, query.value) {
        val text = query.value
        // A blank query, including spaces only, lists the category. Any other text searches the
        // whole playlist's live channels and ignores the category.
        val source = if (text.isBlank()) channelDao.getChannelsByCategory(playlistId, "LIVE", currentCategory)
        else channelDao.searchChannels(playlistId, "LIVE", text)
        // Each emission replaces the whole list.
        source.collect { channels.value = it }
    }
    // Null until a channel is chosen. While it is null, the details under the preview are not
    // drawn.
    val selectedChannel = remember { mutableStateOf<ChannelEntity?>(null) }
    // Tied to this composition, so a favourite toggle still running when the screen leaves is
    // cancelled with it.
    val scope = rememberCoroutineScope()
    // Shared by the channel LazyColumn and SelectChannelCoroutine, so both work on the same list
    // position.
    val listState = rememberLazyListState()
    // Keyed on the list itself, so every new list reruns the selection with the original
    // channelId. This includes a category change, a search or a DAO update.
    LaunchedEffect(channels.value) { SelectChannelCoroutine(channelId, listState, selectedChannel, channels).run() }
    // Keyed on the id, so a favourite toggled on the selected channel does not restart its preview.
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(selectedChannel.value?.id, block = ChannelPlaybackJob(selectedChannel.value, streamPlayer, null) as suspend CoroutineScope.() -> Unit)
    // Back (the key or the button) clears the query, then a category picked here, and only then stops the preview and leaves.
    val back = PlayerControlAction(category.orEmpty(), streamPlayer, onBack, query, selectedCategory)
    // Gets the same action as the header button, so the key and the button behave identically.
    BackHandler(onBack = back)

    // Two fixed columns of 200 and 340 dp, and the preview column takes the remaining width
    // through weight(1f).
    Row(Modifier.fillMaxSize().background(ColorPalette.Background).padding(14.dp)) {
        Column(Modifier.width(200.dp).fillMaxHeight().padding(end = 10.dp)) {
            Row(Modifier.padding(bottom = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                TvIconButton(onClick = back, modifier = Modifier.size(36.dp)) { LiveScreenIcons.Back.invoke(currentComposer, 0) }
                Spacer(Modifier.width(12.dp))
                Text("Live TV", color = ColorPalette.TextPrimary, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            }
            // Each keystroke writes query, which restarts the effect that loads channels.
            OutlinedTextField(
                value = query.value,
                onValueChange = { query.value = it },
                modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp),
                placeholder = { LiveScreenIcons.SearchPlaceholder.invoke(currentComposer, 0) },
                leadingIcon = { LiveScreenIcons.SearchIcon.invoke(currentComposer, 0) },
                singleLine = true,
                shape = RoundedCornerShape(8.dp),
            )
            // The category list builder is handed the state holders themselves, not their current
            // values.
            LazyColumn(
                verticalArrangement = Arrangement.spacedBy(6.dp),
                content = LazyColumnContent(categories, currentCategory, selectedCategory, query, 0),
            )
        }
        Column(Modifier.width(340.dp).fillMaxHeight().padding(end = 10.dp)) {
            val list = channels.value
            Row(Modifier.fillMaxWidth().padding(bottom = 12.dp), Arrangement.SpaceBetween, Alignment.CenterVertically) {
                // Shows the query when it is not blank, otherwise the category. The count follows
                // the current list, for example "0 channels" when a search matches nothing.
                Text(query.value.ifBlank { currentCategory }, color = ColorPalette.TextPrimary, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                Text("${list.size} channels", color = ColorPalette.TextSecondary, fontSize = 12.sp)
            }
            LazyColumn(state = listState, verticalArrangement = Arrangement.spacedBy(4.dp)) {
                // No key is given, so items are identified by their index. The third argument
                // supplies each item's content type.
                items(list.size, null, ListIndexAccessor(6, list), ListItemRenderer(1, list, channels, onChannelSelected, selectedChannel))
            }
        }
        Column(Modifier.weight(1f).fillMaxHeight(), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            // Collected here so that recomposition, and with it the AndroidView update, follows
            // player state changes.
            val playerState = streamPlayer.state.collectAsState()
            // Held at 16:9, so a 720 dp wide column gives a 405 dp tall black box.
            Box(Modifier.fillMaxWidth().aspectRatio(16f / 9f).background(Color.Black)) {
                // factory creates the PlayerView once, and update runs again on each recomposition
                // with the same player and state.
                AndroidView(
                    factory = { PlayerViewContent(streamPlayer, playerState, 0)(it) as PlayerView },
                    modifier = Modifier.fillMaxSize(),
                    update = { PlayerViewContent(streamPlayer, playerState, 1)(it) },
                )
            }
            // With no selection the column ends after the player, so the name, category and
            // buttons are absent.
            val selected = selectedChannel.value ?: return@Column
            Text(selected.name, color = ColorPalette.TextPrimary, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            Text(selected.category, color = ColorPalette.TextSecondary, fontSize = 12.sp)
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                // Rebuilt on each recomposition from the current selection.
                val fullscreen = ChannelDataAction(selected, onChannelSelected, channels)
                TvIconButton(onClick = { fullscreen.invoke() }, modifier = Modifier.height(40.dp), shape = RoundedCornerShape(8.dp)) {
                    LiveScreenIcons.Fullscreen.invoke(currentComposer, 0)
                }
                // Only reached after the null check above, so the selection is non-null here. The
                // generic cast is not checked at runtime.
                @Suppress("UNCHECKED_CAST")
                val favourite = selectedChannel as MutableState<ChannelEntity>
                // The toggle runs in the screen's scope because the click handler itself cannot
                // suspend.
                BasicCard(onClick = { scope.launch { ToggleFavoriteJob(channelDao, selected, favourite) } }, modifier = Modifier.height(40.dp)) {
                    // Mode 2 draws the favourite row, whose star and label follow
                    // selected.isFavorite.
                    ChannelCardContent(selected, 2)()
                }
            }
        }
    }
}
