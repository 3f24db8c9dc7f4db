/*
 * Draws one full-width row per TrackInfo, with 14 dp horizontal padding and children centred
 * vertically. The selected flag alone decides the background, the text color and weight, and
 * whether the check icon is shown.
 */
package app.ui

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.codec.TrackInfo
import app.theme.ColorPalette

/**
 * Row for one track option; the selected one is highlighted and marked with an icon.
 */
@Composable
fun SelectedTrackItem(t: TrackInfo) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                if (t.selected) ColorPalette.Accent.copy(alpha = 0.2f) else ColorPalette.Background,
                RectangleShape
            )
            .padding(horizontal = 14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label is 13 sp in every state; only its color and weight follow selection.
        Text(
            text = t.label,
            color = if (t.selected) ColorPalette.Accent else ColorPalette.TextPrimary,
            fontSize = 13.sp,
            fontWeight = if (t.selected) FontWeight.Bold else FontWeight.Normal
        )
        // Unselected rows hold only the label, so the icon adds width just on the selected row.
        if (t.selected) {
            Icon(
                imageVector = Icons.Filled.Check,
                contentDescription = "Selected",
                modifier = Modifier.size(18.dp),
                tint = ColorPalette.Accent
            )
        }
    }
}
