package app.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import app.codec.StreamPlayer
import app.codec.TrackInfo
import N.runComposable

// The pieces the decompiled player panels (PlaylistSectionContent) build, under the names they use.

/**
 * Shows [panel] (the audio, subtitle or playlist panel) where it is called, e.g. as a Dialog's content: a panel is the
 * body of a composable lambda, called with the composer.
 */
@Composable
fun PanelContent(panel: PlaylistSectionContent) {
    panel(currentComposer, 0)
}

/** The panels' close buttons: the close icon. */
object HeaderIcons {
    @JvmField val audioButtonContent: @Composable BoxScope.() -> Unit = { CloseIconContent() }
    @JvmField val subtitleButtonContent: @Composable BoxScope.() -> Unit = { CloseIconContent() }
}

object PlaylistHeaderIcons {
    @JvmField val buttonContent: @Composable BoxScope.() -> Unit = { CloseIconContent() }
}

/**
 * The subtitle panel's "off" button label (TranslationOptionContent), as the block of the button's remembered
 * content lambda: (scope, composer, changed).
 */
fun subtitleOffLabel(subtitlesOff: Boolean): (BoxScope, Composer, Int) -> Unit =
    { _, composer, _ -> composer.runComposable { TranslationOptionContent(subtitlesOff) } }

/**
 * The subtitle panel's list: one TrackItemRenderer row per track; choosing one selects it and closes the panel
 * ([panelState]). [kind] is the index R8 gave the merged lambda class the panel builds (4).
 */
class SubtitleTracksContent(
    private val tracks: List<*>, private val player: StreamPlayer, private val panelState: MutableState<*>, private val kind: Int,
) : (LazyListScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyListScope) {
        scope.items(tracks.size, itemContent = TrackItemRenderer(tracks as List<TrackInfo>, player, panelState as MutableState<Boolean>))
    }
}
