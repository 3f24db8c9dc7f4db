package app.actions

import androidx.compose.runtime.MutableState

/**
 * A list item's click, R8-merged for the grids and the episode list. Kind 2 (an episode row) calls the onClick
 * function [first] with the episode [second]; kinds 1 and 3 (a channel or series card) select the item [first]
 * into the selection state [second] (a series opens its detail).
 */
class EpisodeClickAction(private val first: Any?, private val second: Any?, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            2 -> (first as (Any?) -> Any?)(second)
            else -> (second as MutableState<Any?>).value = first
        }
    }
}
