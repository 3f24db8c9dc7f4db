/*
 * Draws a clickable, clipped box whose background and content colour follow its own focus state.
 * One remembered interaction source is passed to clickable, which reports focus events on it, and
 * is read back as a focused flag, so the button recolours itself without the caller tracking
 * focus.
 */
package app.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette

/**
 * The TV button for icons and short labels: containerColor fills it, focusedColor while it has the focus, and
 * tint colours its content.
 */
@Composable
fun TvIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    shape: Shape = CircleShape,
    containerColor: Color = ColorPalette.Surface,
    focusedColor: Color = ColorPalette.Accent,
    tint: Color = ColorPalette.TextPrimary,
    content: @Composable BoxScope.() -> Unit,
) {
    // Remembered so the same source survives recompositions; a fresh one would lose the focus
    // events already collected.
    val interactionSource = remember { MutableInteractionSource() }
    val focused by interactionSource.collectIsFocusedAsState()
    // The indication is null, so there is no ripple; focus shows only through the background swap.
    Box(
        modifier = modifier
            .clip(shape)
            .background(if (focused) focusedColor else containerColor)
            .clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
            .padding(horizontal = 8.dp),
        contentAlignment = Alignment.Center,
    ) {
        // While focused, the content colour is always TextPrimary and overrides tint, so tint
        // applies only when the button is unfocused.
        CompositionLocalProvider(LocalContentColor provides if (focused) ColorPalette.TextPrimary else tint) { content() }
    }
}
