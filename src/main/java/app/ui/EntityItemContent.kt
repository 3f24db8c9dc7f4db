/*
 * Renders one lazy-grid cell for the item at idx, choosing a channel or series card by the kind
 * fixed at construction. Each branch casts the list element, caches an EpisodeClickAction keyed on
 * that entity, and passes it to the card along with this composer. Every action shares one
 * selection state.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import app.actions.EpisodeClickAction
import app.series.SeriesUiHelpers
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.cache
import com.ralbedex.playerpro.data.local.entities.ChannelEntity
import com.ralbedex.playerpro.data.local.entities.SeriesEntity

/**
 * Row content for the channel list (kind 0) and the series list (any other kind).
 */
class EntityItemContent(
    private val items: List<Any>,
    private val selection: MutableState<Any?>,
    private val kind: Int
) : Function4<LazyGridItemScope, Int, Composer, Int, Unit> {
    override fun invoke(__itemsScope: LazyGridItemScope, idx: Int, composer: Composer, bitfield: Int) {
        when (kind) {
            0 -> {
                // With kind 0 every element must be a ChannelEntity, or this cast throws
                // ClassCastException.
                val channel = items[idx] as ChannelEntity
                // Click action is rebuilt only when the channel changes
                val eAction = composer.cache(composer.changed(channel)) {
                    EpisodeClickAction(channel, selection, 1)
                }
                ChannelUiHelpers.ChannelCard(channel, eAction, composer, 0)
            }
            else -> {
                val series = items[idx] as SeriesEntity
                // changed(series) compares the series with the value stored on the last pass using
                // equals, so only a different series rebuilds the action.
                val action = composer.cache(composer.changed(series)) {
                    EpisodeClickAction(series, selection, 3)
                }
                SeriesUiHelpers.SeriesCard(series, action, composer, 0)
            }
        }
    }
}
