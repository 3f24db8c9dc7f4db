package app.ui

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import app.codec.PlayerUiState
import app.codec.StreamPlayer

/**
 * AndroidView factory (kind 0, builds the PlayerView from a Context)
 * and update block (other values, refreshes an existing PlayerView).
 */
class PlayerViewContent(
    private val player: StreamPlayer,
    private val uiState: State<PlayerUiState>,
    private val kind: Int
) : Function1<Any, Any> {
    /**
     * Kind 0 expects a Context and returns a new PlayerView; any other kind expects an
     * existing PlayerView and returns Unit. A wrong input type throws ClassCastException.
     */
    override fun invoke(input: Any): Any = when (kind) {
        0 -> {
            val ctx = input as Context
            PlayerView(ctx).apply {
                setPlayer(this@PlayerViewContent.player.player)
                // media3's built-in transport controls are hidden.
                useController = false
                // Until the first frame, whatever lies behind shows instead of media3's default
                // black shutter.
                setShutterBackgroundColor(Color.TRANSPARENT)
                keepScreenOn = true
                subtitleView?.apply {
                    setUserDefaultStyle()
                    setUserDefaultTextSize()
                    // Set after setUserDefaultTextSize so it overrides it; text is 5.33% of view
                    // height, e.g. 1080 px tall gives about 57.6 px.
                    setFractionalTextSize(0.0533f)
                    setVisibility(View.VISIBLE)
                }
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
                // Aspect ratio setting, in declaration order, to the player's resize mode
                resizeMode = when (uiState.value.aspectRatio.ordinal) {
                    0 -> AspectRatioFrameLayout.RESIZE_MODE_FIT
                    1 -> AspectRatioFrameLayout.RESIZE_MODE_FILL
                    2 -> AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                    3 -> AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
                    4 -> AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
        else -> {
            val view = input as PlayerView
            // Rebinds only when the player instance changed, so recompositions don't detach and
            // reattach the same player.
            if (view.player != player.player) {
                view.setPlayer(player.player)
            }
            view.subtitleView?.setVisibility(View.VISIBLE)
            // Must stay in step with the factory mapping; a sixth aspect ratio entry throws here
            // and there.
            view.resizeMode = when (uiState.value.aspectRatio.ordinal) {
                0 -> AspectRatioFrameLayout.RESIZE_MODE_FIT
                1 -> AspectRatioFrameLayout.RESIZE_MODE_FILL
                2 -> AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                3 -> AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
                4 -> AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
                else -> throw NoWhenBranchMatchedException()
            }
            Unit
        }
    }
}
