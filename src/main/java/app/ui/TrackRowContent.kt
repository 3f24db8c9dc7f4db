/*
 * Renders one track as a full-width, 44dp TV button whose click runs a remembered
 * TrackSelectionAction for that track. The row takes its track from items by index and attaches
 * the shared focusRequester to the track that comes first in fullList, so focus can be requested
 * onto the top of the list.
 */
package app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp
import app.codec.StreamPlayer
import app.codec.TrackInfo
import app.theme.ColorPalette
import app.ui.SelectedTrackItem
import app.ui.TrackSelectionAction
import app.widgets.TvIconButton
// Row for one track; the first track of the full list receives the focus requester.
internal class TrackRowContent(
    private val items: List<TrackInfo>,
    private val fullList: List<TrackInfo>,
    private val controller: StreamPlayer,
    private val focusRequester: FocusRequester,
    private val selection: MutableState<TrackInfo?>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val track = items[index]
        // indexOf compares with equals and returns the first match, so any track equal to
        // fullList's first element counts as first, and a track absent from fullList gets -1 and
        // does not.
        val isFirst = fullList.indexOf(track) == 0
        // remember is keyed on controller and track, so the action is rebuilt only when one of
        // them changes, not on every recomposition.
        val action = remember(controller, track) { TrackSelectionAction(controller, track, selection as MutableState<Boolean>, 0) }
        val mod = androidx.compose.ui.Modifier.fillMaxWidth().height(44.dp).then(
            if (isFirst) {
                androidx.compose.ui.Modifier.focusRequester(focusRequester)
            } else {
                androidx.compose.ui.Modifier
            },
        )
        TvIconButton(
            onClick = action,
            modifier = mod,
            focusedColor = ColorPalette.Accent,
            content = {
                SelectedTrackItem(track)
            },
        )
    }
}
