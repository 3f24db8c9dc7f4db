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
import app.components.BasicCard
import app.theme.ColorPalette
import app.ui.ChannelSelectAction
import com.ralbedex.playerpro.data.local.entities.ChannelEntity

class ChannelItemContent(val clickHandler: List<ChannelEntity>, val notifyItemChanged: MutableState<Boolean>, val viewFocusManager: MutableState<String?>, val classLoaderContext: MutableState<Boolean>, val onChannelSelected: List<ChannelEntity>, val channelRenderer: StreamPlayer, val selectedChannelLoader: (Int) -> Unit, val onChannelSelectedCallback: MutableState<Boolean>) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // index must be valid for clickHandler. onChannelSelected is a separate list given to the
        // click handler.
        val channelEntity = clickHandler[index]
        val streamUrl = channelEntity.streamUrl
        // A row counts as playing when its streamUrl equals viewFocusManager's current value.
        val isPlaying = streamUrl == viewFocusManager.value

        // The keys are the MutableState holders, not their values. A value change alone does not
        // rebuild the handler.
        val onClick = remember(notifyItemChanged, channelEntity, viewFocusManager, classLoaderContext, onChannelSelected, channelRenderer, selectedChannelLoader) {
            ChannelSelectAction(channelEntity, onChannelSelected, channelRenderer, selectedChannelLoader, onChannelSelectedCallback, notifyItemChanged, viewFocusManager, classLoaderContext)
        }

        // Each row fills the width at a fixed 44dp height.
        BasicCard(
            onClick = { onClick.invoke() },
            modifier = Modifier.fillMaxWidth(1.0f).height(44.dp),
            colors = ColorPalette.Accent,
            content = { ChannelTextContent(isPlaying, channelEntity.name, 1)() }
        )
    }
}
