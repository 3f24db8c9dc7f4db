/*
 * Defines the app's fixed ARGB colors in one object and wraps content in a Material 3 dark color
 * scheme built from some of them. Composables under AppTheme read the mapped roles through
 * MaterialTheme, while the rest of the palette is read from the object directly.
 */
package app.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The app's one palette: a dark TV theme with a blue accent and an amber highlight. */
object ColorPalette {
    val Background = Color(0xFF0E1116)
    val Surface = Color(0xFF1A1F29)
    val CardBackground = Color(0xFF151A23)
    /**
     * The alpha byte E6 (230 of 255) makes this panel about 90% opaque, so content behind it shows
     * faintly.
     */
    val Panel = Color(0xE6121620)
    val Accent = Color(0xFF3D8BFD)
    val SecondaryAccent = Color(0xFF8E6CF0)
    val Highlight = Color(0xFFFFC247)
    val TextPrimary = Color(0xFFF2F4F8)
    val TextSecondary = Color(0xFFA3ACBD)
    val Hint = Color(0xFF6E7789)
    val White = Color(0xFFFFFFFF)
    val Light = Color(0xFFE4E7EC)
    val Gray = Color(0xFF5C6370)
    val Dark = Color(0xFF1B1E24)
    /**
     * Black with alpha 0x66, roughly 40% opaque.
     */
    val HeaderButton = Color(0x66000000)
    val LiveBadge = Color(0xFFE53935)
    val StopButton = Color(0xFFC62828)
}

@Composable
fun AppTheme(content: @Composable () -> Unit) {
    // Roles not passed here, such as tertiary or error, keep darkColorScheme's defaults.
    MaterialTheme(
        colorScheme = darkColorScheme(
            primary = ColorPalette.Accent,
            onPrimary = ColorPalette.TextPrimary,
            secondary = ColorPalette.SecondaryAccent,
            background = ColorPalette.Background,
            onBackground = ColorPalette.TextPrimary,
            surface = ColorPalette.Surface,
            onSurface = ColorPalette.TextPrimary,
            surfaceVariant = ColorPalette.CardBackground,
            onSurfaceVariant = ColorPalette.TextSecondary,
        ),
        content = content,
    )
}
