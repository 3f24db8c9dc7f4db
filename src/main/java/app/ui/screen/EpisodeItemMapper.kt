/*
 * Builds a SERIES PlayerState for a chosen episode, carrying its resumePositionMs and
 * SeriesState(cat, sId) as back target, then hands it to onSelected.
 */
package app.ui.screen

import com.ralbedex.playerpro.data.local.entities.EpisodeEntity

class EpisodeItemMapper(
    private val onSelected: (ScreenState) -> Unit
) : (EpisodeEntity, String, String, String) -> Unit {

    override fun invoke(episode: EpisodeEntity, seriesTitle: String, cat: String, sId: String) {
        // Season 2, episode 5 of "Show" titled "Pilot" gives "Show - S2E5: Pilot"; numbers are not
        // zero-padded.
        val title = "$seriesTitle - S${episode.seasonNumber}E${episode.episodeNumber}: ${episode.title}"
        val metadata = PlayerState(
            title,
            episode.streamUrl,
            "SERIES",
            episode.resumePositionMs,
            previousState = SeriesState(cat, sId)
        )
        onSelected(metadata)
    }
}
