/*
 * Draws a clickable TV card whose look follows focus. One remembered interaction source is shared
 * by the clickable modifier and the focus collector, so the D-pad focus that routes clicks also
 * switches the fill and the border. The content is composed with the palette's primary text
 * colour.
 */
package app.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.shape.RoundedCornerShape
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

/** The TV card every list uses: a surface that takes colors as its fill and a border while it has the focus. */
@Composable
fun BasicCard(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    colors: Color = ColorPalette.Accent,
    shape: Shape = RoundedCornerShape(8.dp),
    content: @Composable BoxScope.() -> Unit,
) {
    // Remembered so the same source survives recomposition; a new one on each pass would lose the
    // focus that the clickable reported.
    val interactionSource = remember { MutableInteractionSource() }
    // With indication set to null below, this is the only visual feedback: focused gives colors at
    // 35% alpha plus a 2 dp border, and unfocused gives the Surface fill plus a transparent border
    // of the same width, so the size never shifts.
    val focused by interactionSource.collectIsFocusedAsState()
    Box(
        modifier = modifier
            .clip(shape)
            .background(if (focused) colors.copy(alpha = 0.35f) else ColorPalette.Surface)
            .border(2.dp, if (focused) colors else Color.Transparent, shape)
            .clickable(interactionSource = interactionSource, indication = null, onClick = onClick),
        contentAlignment = Alignment.CenterStart,
    ) {
        // Text inside the card takes this as its default colour unless it sets its own.
        CompositionLocalProvider(LocalContentColor provides ColorPalette.TextPrimary) { content() }
    }
}
