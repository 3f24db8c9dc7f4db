/*
 * Draws a full-width tile with an 18 dp icon over a 13 sp label. darkTheme picks the icon tint,
 * background, label color and label weight.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette

class IconLabel(val darkTheme: Boolean, val painter: ImageVector, val label: String) {
    @Composable
    operator fun invoke() {
        // The icon tint and label color match only in dark theme: light theme tints the icon Gray
        // but draws the label in Dark.
        val tint = if (darkTheme) ColorPalette.White else ColorPalette.Gray
        // In dark theme the background is white at 20% alpha, so it lightens whatever lies beneath
        // instead of painting an opaque fill.
        val bg = if (darkTheme) ColorPalette.White.copy(0.2f) else ColorPalette.Light
        // The background is applied before the padding, so it also fills the 14 dp side insets.
        // There is no vertical padding.
        Column(
            modifier = Modifier.fillMaxWidth().background(bg, RectangleShape).padding(horizontal = 14.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            // With a null content description, accessibility services get only the label text
            // below the icon.
            Icon(painter, null, Modifier.size(18.dp), tint)
            Spacer(Modifier.height(10.dp))
            Text(
                label,
                color = if (darkTheme) ColorPalette.White else ColorPalette.Dark,
                fontSize = 13.sp,
                fontWeight = if (darkTheme) FontWeight.Bold else FontWeight.Normal
            )
        }
    }
}
