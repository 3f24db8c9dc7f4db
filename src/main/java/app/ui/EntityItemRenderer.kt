/*
 * Builds the item-content lambda for a lazy list, turning an index into the shared items list into
 * a clickable card for a channel or an episode. The kind is resolved once, when the lambda is
 * built, and each card remembers its click handler keyed on the callback and the entity, so
 * recomposition reuses the handler.
 */
package app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.actions.EpisodeClickAction
import app.components.BasicCard
import app.episodes.EpisodeSetupSelectionContent
import app.theme.ColorPalette
import app.ui.ChannelClickAction as ChannelClickHandler
import app.ui.ChannelCardContent
import com.ralbedex.playerpro.data.local.entities.ChannelEntity
import com.ralbedex.playerpro.data.local.entities.EpisodeEntity

// Kinds 0 and 1 render channel tiles in two sizes; any other kind renders episodes.
internal fun EntityItemRenderer(
    items: List<Any>,
    onClick: Function1<*, *>,
    kind: Int,
): @Composable LazyItemScope.(Int) -> Unit {
    // Items must match the kind, ChannelEntity for 0 and 1 and EpisodeEntity otherwise, or the
    // cast inside the lambda throws.
    return when (kind) {
        0 -> { index ->
            val channel = items[index] as ChannelEntity
            // The keys and the block still see the onClick parameter; the local of the same name
            // shadows it only from the next line.
            val onClick = remember(onClick, channel) {
                ChannelClickHandler(onClick, channel, 0)
            }
            BasicCard(onClick = onClick as () -> Unit, modifier = Modifier.width(200.dp).height(110.dp)) {
                ChannelCardContent(channel, 0)()
            }
        }

        1 -> { index ->
            val channel = items[index] as ChannelEntity
            val onClick = remember(onClick, channel) {
                ChannelClickHandler(onClick, channel, 1)
            }
            // Kind 1 tiles are 180 by 90 dp, smaller than the 200 by 110 dp kind 0 tiles.
            BasicCard(onClick = onClick as () -> Unit, modifier = Modifier.width(180.dp).height(90.dp)) {
                ChannelCardContent(channel, 1)()
            }
        }

        else -> { index ->
            val episode = items[index] as EpisodeEntity
            val onClick = remember(onClick, episode) {
                EpisodeClickAction(onClick, episode, 2)
            }
            BasicCard(
                onClick = onClick,
                modifier = Modifier.fillMaxWidth().height(48.dp),
                colors = ColorPalette.Accent,
            ) {
                EpisodeSetupSelectionContent(2, episode)
            }
        }
    }
}
