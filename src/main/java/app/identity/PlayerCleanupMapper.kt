/*
 * Maps one input according to caseIndex. Cases 1 and 3 detach the player from a PlayerView, cases
 * 2 and 4 return a channel's or a series' id, and case 0 returns Unit. Each case casts its input,
 * so an input of the wrong type throws ClassCastException.
 */
package app.identity

import androidx.media3.ui.PlayerView
import com.ralbedex.playerpro.data.local.entities.ChannelEntity
import com.ralbedex.playerpro.data.local.entities.EpisodeEntity
import com.ralbedex.playerpro.data.local.entities.SeriesEntity

class PlayerCleanupMapper(val caseIndex: Int) : (Any) -> Any {
    override fun invoke(input: Any): Any {
        return when (caseIndex) {
            0 -> {
                val playerCleanupTarget = input as Int
                Unit
            }
            1 -> {
                val view = input as PlayerView
                view.player = null
                Unit
            }
            2 -> {
                val ch = input as ChannelEntity
                ch.id
            }
            3 -> {
                val view = input as PlayerView
                view.player = null
                Unit
            }
            4 -> {
                val s = input as SeriesEntity
                s.id
            }
            else -> {
                val e = input as EpisodeEntity
                e.id
            }
        }
    }
}
