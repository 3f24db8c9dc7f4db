package app.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.components.BasicCard
import app.theme.ColorPalette

/** The name the settings navigation gives SettingsCategory. */
typealias SettingsSection = SettingsCategory

/** One entry of the settings navigation: the section's icon and title, highlighted while it is the selected one. */
@Composable
fun SectionNavItem(title: String, icon: ImageVector, selected: Boolean, onClick: () -> Unit) {
    val color = if (selected) ColorPalette.Accent else ColorPalette.TextSecondary
    BasicCard(onClick, Modifier.fillMaxWidth().height(48.dp)) {
        Row(Modifier.padding(horizontal = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(icon, contentDescription = null, tint = color)
            Spacer(Modifier.width(12.dp))
            Text(title, color = if (selected) ColorPalette.TextPrimary else ColorPalette.TextSecondary)
        }
    }
}
