/*
 * Draws the row for the option that turns translations off and highlights it when enabled is true,
 * using a tinted background, a bold accent title and a check icon. When it is false, the row uses
 * the plain background and secondary-colour text at normal weight.
 */
package app.ui

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette

@Composable
internal fun TranslationOptionContent(enabled: Boolean) {
    // The accent at 20 percent alpha gives a light tint behind the selected row rather than a
    // solid fill.
    val bg = if (enabled) ColorPalette.Accent.copy(alpha = 0.2f) else ColorPalette.Background

    // Only horizontal padding is applied, so the row's height comes from the text and icon alone.
    androidx.compose.foundation.layout.Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(bg)
            .padding(horizontal = 14.dp),
        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
    ) {
        val titleSize = 13.sp
        val titleColor = if (enabled) ColorPalette.Accent else ColorPalette.TextSecondary
        val titleWeight = if (enabled) FontWeight.Bold else FontWeight.Normal

        Text(
            text = "Off (Disable Translations)",
            color = titleColor,
            fontSize = titleSize,
            fontWeight = titleWeight,
        )
        // When disabled, the icon is left out entirely rather than hidden, so the row then holds
        // only the title.
        if (enabled) {
            val selector = Icons.Filled.Check
            Icon(
                imageVector = selector,
                contentDescription = "Selected",
                modifier = Modifier.size(18.dp),
                tint = ColorPalette.Accent,
            )
        }
    }
}
