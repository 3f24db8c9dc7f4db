/*
 * Builds the item-content lambda for a lazy list of tracks, turning each index into a 44 dp
 * full-width card that shows the track and selects it on click.
 */
package app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.codec.StreamPlayer
import app.codec.TrackInfo
import app.components.BasicCard
import app.theme.ColorPalette
import app.ui.TrackSelectionAction
internal fun TrackItemRenderer(
    items: List<TrackInfo>,
    playerHolder: StreamPlayer,
    selectedTrack: MutableState<Boolean>,
): @Composable LazyItemScope.(Int) -> Unit {
    return { index ->
        val track = items[index]
        // Remembered per player holder and track, so the handler survives recomposition and is
        // rebuilt only when either of them changes.
        val onClick = remember(playerHolder, track) {
            TrackSelectionAction(playerHolder, track, selectedTrack, 1)
        }
        BasicCard(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth().height(44.dp),
            colors = ColorPalette.Accent,
        ) {
            SelectedTrackItem(track)
        }
    }
}
