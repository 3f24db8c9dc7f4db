/*
 * Draws a white box holding an 18 dp black play icon above a bold label that shows the resume time
 * in minutes.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette

class ResumeLabel(val value: Long) {
    @Composable
    operator fun invoke() {
        // The background comes before the padding, so the white fills the 16 dp by 10 dp inset
        // around the content. The width follows the content, unlike IconLabel's full-width tile.
        Column(
            modifier = Modifier
                .background(ColorPalette.White)
                .padding(horizontal = 16.dp, vertical = 10.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon and the label are fixed to black on white, with no theme switch.
            Icon(Icons.Filled.PlayArrow, null, Modifier.size(18.dp), Color.Black)
            Spacer(modifier = Modifier.height(6.dp))
            // value is inserted unformatted and followed by "m": 42 gives "Resume (42m)", 0 gives
            // "Resume (0m)" and -5 gives "Resume (-5m)".
            Text(
                text = "Resume (${value}m)",
                color = Color.Black,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
