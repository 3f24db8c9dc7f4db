/*
 * Returns a lambda that, depending on kind, either rebinds an existing PlayerView to the holder's
 * player or creates a new PlayerView bound to it.
 */
package app.ui

import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import app.codec.StreamPlayer

// Kind 0 updates an existing PlayerView; any other kind creates a new one from a Context.
internal fun PlayerViewFactory(kind: Int, playerHolder: StreamPlayer): (Any) -> Any {
    return { arg ->
        when (kind) {
            0 -> {
                val pv = arg as PlayerView
                // Assigns only when the player differs, so repeated updates with the same player
                // leave the view untouched.
                if (pv.player != playerHolder.player) {
                    pv.player = playerHolder.player
                }
                // The update branch yields Unit because it produces no view.
                Unit
            }

            else -> {
                val ctx = arg as Context
                PlayerView(ctx).apply {
                    player = playerHolder.player
                    // The built-in controller is off and the screen stays on while the view is
                    // shown; the transparent shutter and fit mode scale video inside the
                    // full-parent frame without cropping.
                    useController = false
                    setShutterBackgroundColor(Color.TRANSPARENT)
                    keepScreenOn = true
                    layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                    resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                }
            }
        }
    }
}
