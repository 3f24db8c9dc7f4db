/*
 * Lays out the settings screen: a back button and a lazy list of sections on the left, and on the
 * right the title and body of the section held in one remembered state. The section list receives
 * that state. The account body reads the licence flow and device identity. The playlists body
 * syncs, picks and lists playlists from the DAO's Flow. The storage body clears Coil's image
 * caches and purges the guide through the database, and the about body opens links or finishes the
 * activity.
 */
@file:JvmName("SettingsItemRow")

package app.settings

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.components.BasicCard
import app.data.channel.PlaylistDao
import app.identity.LicenseManager
import app.identity.LicenseRepository
import app.screens.IdentityRow
import app.screens.statusText
import app.theme.ColorPalette
import app.ui.DelayedFocusTask
import app.ui.SettingsLinkButtons
import app.ui.IconLabel
import app.ui.ChannelListItemContent
import app.ui.PlaybackAction
import app.ui.PlaylistSectionContent
import app.ui.PanelContent
import app.ui.SettingsScreenItems
import app.ui.PlaylistSyncAction
import app.ui.SettingsSection
import app.ui.settingsSectionItems
import app.widgets.TvIconButton
import coil.imageLoader
import com.ralbedex.playerpro.data.local.BtiDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The colours SettingsButtonContent's labels are drawn in, from the palette. */
object ColorAccent {
    /**
     * These are read once from the palette, when this object is first used.
     */
    val Link = ColorPalette.Accent
    val Exit = ColorPalette.StopButton
    val ButtonLabel = ColorPalette.TextPrimary
}

/**
 * Settings: the sections on the left, the chosen one on the right. [title] is the active playlist's id, [onSelect]
 * takes the id of the playlist to make active, [onBack] leaves the screen.
 */
@Composable
fun SettingsScreen(
    licenseManager: LicenseManager,
    licenseRepository: LicenseRepository,
    playlistDao: PlaylistDao,
    database: BtiDatabase,
    title: String,
    onSelect: (Any?) -> Unit,
    onBack: () -> Unit,
) {
    // Starts on ACCOUNT; remembered, so the chosen section survives recomposition but resets when
    // the screen leaves composition.
    val selectedSection = remember { mutableStateOf(SettingsSection.ACCOUNT) }
    val navFocus = remember { FocusRequester() }
    // While this screen is composed, the back key calls onBack instead of the default back
    // handling.
    BackHandler(onBack = onBack)
    // D-pad focus starts on the sections.
    LaunchedEffect(Unit) { DelayedFocusTask(navFocus)() }
    Row(
        Modifier.fillMaxSize().background(ColorPalette.Background).padding(32.dp),
        horizontalArrangement = Arrangement.spacedBy(24.dp),
    ) {
        Column(Modifier.width(200.dp).fillMaxHeight(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // The back icon is a shared composable lambda, invoked with the current composer and
            // no change flags.
            TvIconButton(onBack, Modifier.size(40.dp)) { SettingsScreenItems.BACK_ICON.invoke(currentComposer, 0) }
            // The requester sits on the section list, so the first focus request lands on the
            // sections and not on the back button.
            LazyColumn(Modifier.focusRequester(navFocus), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                settingsSectionItems(selectedSection)
            }
        }
        Column(
            Modifier.weight(1f).fillMaxHeight().background(ColorPalette.Panel, RoundedCornerShape(12.dp)).padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Read here, so a change of section recomposes this column and switches both the title
            // and the body.
            val section = selectedSection.value
            Text(sectionTitle(section), color = ColorPalette.TextPrimary, fontSize = 20.sp, fontWeight = FontWeight.Bold)
            when (section) {
                SettingsSection.ACCOUNT -> DeviceAccountSection(licenseManager, licenseRepository)
                SettingsSection.PLAYLISTS -> PlaylistsSection(licenseRepository, playlistDao, title, onSelect)
                SettingsSection.CACHE -> StorageSection(database)
                SettingsSection.ABOUT -> AboutSection()
                else -> {}
            }
        }
    }
}

/** A section's entry in the settings navigation: its icon above its title, highlighted while it is the chosen one. */
@Composable
fun SettingsItem(label: String, icon: ImageVector, selected: Boolean, onClick: () -> Unit) {
    // BasicCard supplies the focus highlight; IconLabel builds the icon and title from selected,
    // and its result is invoked inside the card.
    BasicCard(onClick, Modifier.fillMaxWidth()) { IconLabel(selected, icon, label)() }
}

/**
 * The when has no else branch, so a new SettingsSection entry fails to compile until it gets a
 * title here.
 */
private fun sectionTitle(section: SettingsSection): String = when (section) {
    SettingsSection.ACCOUNT -> "Device & Account"
    SettingsSection.PLAYLISTS -> "Playlists"
    SettingsSection.PLAYBACK -> "Playback & Video"
    SettingsSection.PARENTAL -> "Parental Control"
    SettingsSection.LANGUAGE -> "Language"
    SettingsSection.CACHE -> "Storage & Cache"
    SettingsSection.ABOUT -> "About & Legal"
}

/** A settings button with one of the holders' labels, which is drawn as a Row's content. */
@Composable
private fun SettingsButton(label: ComposableLambda, onClick: () -> Unit, containerColor: Color = ColorPalette.Surface) {
    TvIconButton(onClick, Modifier.height(40.dp), RoundedCornerShape(8.dp), containerColor) {
        Row(Modifier.padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            // The label runs with this RowScope as its receiver, so it can lay out its parts as
            // Row children.
            label.invoke(this, currentComposer, 0)
        }
    }
}

/** The device's MAC address and key, and its licence. */
@Composable
private fun DeviceAccountSection(licenseManager: LicenseManager, licenseRepository: LicenseRepository) {
    // The status line follows the repository's flow. The MAC and key are remembered per
    // licenseManager, so they are read once and not on every recomposition.
    val status by licenseRepository.statusFlow.collectAsState()
    IdentityRow("MAC address", remember(licenseManager) { licenseManager.getMacAddress() })
    IdentityRow("Device key", remember(licenseManager) { licenseManager.getDeviceKey() })
    Text(statusText(status), color = ColorPalette.TextSecondary, fontSize = 16.sp)
}

/** Sync Now, then the device's playlists, each with the Select button that makes it the active one. */
@Composable
private fun PlaylistsSection(
    licenseRepository: LicenseRepository, playlistDao: PlaylistDao, activeId: String, onSelect: (Any?) -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Remembered without keys, so the action keeps the first scope and context for as long as this
    // section stays composed.
    val sync = remember { PlaylistSyncAction(scope, context, licenseRepository, 0) }
    // The Flow is remembered per DAO, so recomposition does not restart collection; the list is
    // empty until the first emission.
    val playlists by remember(playlistDao) { playlistDao.getAllPlaylists() }.collectAsState(emptyList())
    SettingsButton(SettingsScreenItems.SYNC_BUTTON, { sync.invoke() }, ColorPalette.Highlight)
    // The "Select Active Playlist" picker, opened by its own title when there are playlists to choose from.
    val pickerOpen = remember { mutableStateOf(false) }
    // Does nothing while the list is empty, so the picker never opens with no playlists to show.
    TvIconButton({ if (playlists.isNotEmpty()) pickerOpen.value = true }, Modifier.height(40.dp), RoundedCornerShape(8.dp)) {
        Text("Select Active Playlist", Modifier.padding(horizontal = 8.dp), fontSize = 13.sp)
    }
    // Checked again because the list can empty while the picker is open. The dialog then leaves
    // composition but pickerOpen stays true, so the picker reappears when playlists return.
    if (pickerOpen.value && playlists.isNotEmpty()) {
        // Example: if activeId matches no playlist, the first playlist is shown as the active one.
        val active = playlists.firstOrNull { it.id == activeId } ?: playlists.first()
        Dialog(onDismissRequest = { pickerOpen.value = false }) {
            // The picker content is remembered per playlists and active, so it is rebuilt when
            // either changes; a choice reaches onSelect.
            PanelContent(remember(playlists, active) { PlaylistSectionContent(mutableStateOf(playlists), active, { onSelect(it) }, pickerOpen) })
        }
    }
    LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Keyed by id, so rows keep their state when the list reorders; duplicate ids would make
        // the lazy list throw.
        items(playlists, key = { it.id }) { playlist ->
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // The row's content is told whether this playlist is the active one.
                Box(Modifier.weight(1f).height(48.dp)) { ChannelListItemContent(2, playlist, playlist.id == activeId) }
                SettingsButton(SettingsScreenItems.SELECT_BUTTON, PlaybackAction(onSelect, playlist, context, 5))
            }
        }
    }
}

/** Clearing the posters and logos Coil keeps, and purging the EPG guide. */
@Composable
private fun StorageSection(database: BtiDatabase) {
    val context = LocalContext.current
    // On the main thread, where the purge's toast is shown once the purge is done.
    val scope = rememberCoroutineScope { Dispatchers.Main }
    // Clearing the disk cache works on files, so it runs on the IO dispatcher; nothing reports
    // back when it finishes.
    SettingsButton(SettingsScreenItems.CLEAR_CACHE_BUTTON, { scope.launch(Dispatchers.IO) { clearImageCache(context) } })
    // Remembered, so the same action, holding the main-thread scope, the database and the context,
    // is kept across recompositions.
    SettingsButton(SettingsScreenItems.PURGE_EPG_BUTTON, remember { PlaybackAction(scope, database, context, 4) })
}

/** Empties the memory and disk caches of the app's ImageLoader. */
private fun clearImageCache(context: Context) {
    // Uses the app-wide ImageLoader. Either cache is null when the loader was built without it,
    // and is then skipped.
    val loader = context.imageLoader
    loader.memoryCache?.clear()
    loader.diskCache?.clear()
}

/** The website and Telegram entries, and leaving the app. */
@Composable
private fun AboutSection() {
    val context = LocalContext.current
    SettingsButton(SettingsLinkButtons.Website, { openLink(context, "https://website.example") })
    SettingsButton(SettingsLinkButtons.Telegram, { openLink(context, "https://t.me") })
    // Finishes only when the context is an Activity; otherwise the click does nothing.
    SettingsButton(SettingsLinkButtons.Exit, { (context as? Activity)?.finish() })
}

private fun openLink(context: Context, url: String) {
    try {
        // FLAG_ACTIVITY_NEW_TASK lets the start succeed from a context that is not an Activity.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: ActivityNotFoundException) {
        // No browser on the device: nothing opens.
    }
}
