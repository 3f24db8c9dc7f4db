/*
 * Draws one line of label text in a full-width strip whose background tint, text colour and weight
 * reflect selected, with the look chosen by variant. Variants 0 and 1 and any unmatched value use
 * Accent when selected, while variant 2 uses SecondaryAccent. Callers construct it and then call
 * it as a composable.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette

// A single text cell; [variant] picks one of four styles (0, 1, 2, anything else).
class ChannelTextContent(
    private val selected: Boolean,
    private val label: String,
    private val variant: Int,
) {
    @Composable
    operator fun invoke() {
        // Any variant other than 0, 1 or 2, negatives included, falls to the last branch; for
        // example, variant 7 gives 14sp text on the Background colour with 16dp padding.
        when (variant) {
            // Variant 0 uses a Box aligned top-start rather than a vertically centred Row, so in a
            // strip taller than the text the label sits at the top.
            0 -> Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(if (selected) ColorPalette.Accent.copy(alpha = 0.2f) else ColorPalette.Surface, RectangleShape)
                    .padding(horizontal = 12.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // Unselected text here is TextSecondary at 12sp, the smallest and dimmest of the
                // four; one line is kept but no overflow is set, so a long label is clipped by
                // Text's default.
                Text(
                    text = label,
                    color = if (selected) ColorPalette.Accent else ColorPalette.TextSecondary,
                    fontSize = 12.sp,
                    fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                    maxLines = 1,
                )
            }
            1 -> Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(if (selected) ColorPalette.Accent.copy(alpha = 0.2f) else ColorPalette.Surface, RectangleShape)
                    .padding(horizontal = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Long labels are cut to one line ending in an ellipsis, and the unselected weight
                // is Medium.
                Text(
                    text = label,
                    color = if (selected) ColorPalette.Accent else ColorPalette.TextPrimary,
                    fontSize = 13.sp,
                    fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
            // Same layout as variant 1; only the selected background tint and text colour switch
            // to SecondaryAccent.
            2 -> Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(if (selected) ColorPalette.SecondaryAccent.copy(alpha = 0.2f) else ColorPalette.Surface, RectangleShape)
                    .padding(horizontal = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = label,
                    color = if (selected) ColorPalette.SecondaryAccent else ColorPalette.TextPrimary,
                    fontSize = 13.sp,
                    fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
            else -> Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(if (selected) ColorPalette.Accent.copy(alpha = 0.2f) else ColorPalette.Background, RectangleShape)
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // No maxLines or overflow is set here, so a long label wraps onto further lines
                // and the row grows taller.
                Text(
                    text = label,
                    color = if (selected) ColorPalette.Accent else ColorPalette.TextPrimary,
                    fontSize = 14.sp,
                    fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                )
            }
        }
    }
}
