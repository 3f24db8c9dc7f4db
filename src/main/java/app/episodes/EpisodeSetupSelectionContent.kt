package app.episodes

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette
import com.ralbedex.playerpro.data.local.entities.EpisodeEntity

/** An episode row's content: "E<number>. <title>" on one line. [kind] is the index R8 gave the merged lambda. */
@Composable
fun EpisodeSetupSelectionContent(kind: Int, episode: EpisodeEntity) {
    Text(
        "E${episode.episodeNumber}. ${episode.title}", color = ColorPalette.TextPrimary, fontSize = 14.sp,
        maxLines = 1, overflow = TextOverflow.Ellipsis, modifier = Modifier.padding(horizontal = 14.dp),
    )
}
