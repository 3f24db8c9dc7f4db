package app.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The app's one palette: a dark TV theme with a blue accent. */
object ColorPalette {
    val Background = Color(0xFF0E1116)
    val Surface = Color(0xFF1A1F29)
    val Highlight = Color(0xFF2A3242)
    val Accent = Color(0xFF3D8BFD)
    val TextPrimary = Color(0xFFF2F4F8)
    val TextSecondary = Color(0xFFA3ACBD)
}

@Composable
fun AppTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = darkColorScheme(
            primary = ColorPalette.Accent,
            onPrimary = ColorPalette.TextPrimary,
            background = ColorPalette.Background,
            onBackground = ColorPalette.TextPrimary,
            surface = ColorPalette.Surface,
            onSurface = ColorPalette.TextPrimary,
            surfaceVariant = ColorPalette.Highlight,
            onSurfaceVariant = ColorPalette.TextSecondary,
        ),
        content = content,
    )
}
