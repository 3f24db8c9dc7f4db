/*
 * Builds a VOD PlayerState for a chosen movie from the caller's positionMs, with
 * MovieCategoryState(cat) as back target, and passes it to onSelected.
 */
package app.ui.screen

import com.ralbedex.playerpro.data.local.entities.ChannelEntity

class MovieItemMapper(
    private val onSelected: (ScreenState) -> Unit
) : (ChannelEntity, Long, String) -> Unit {

    override fun invoke(movie: ChannelEntity, positionMs: Long, cat: String) {
        val result = PlayerState(
            movie.name,
            movie.streamUrl,
            "VOD",
            positionMs,
            previousState = MovieCategoryState(cat)
        )
        onSelected(result)
    }
}
