// The app's palette (app.theme.ColorPalette) under the names the first commit's panel and list files read it by.
package theme

import androidx.compose.ui.graphics.Color
import app.theme.ColorPalette

/** The player panels' colours. */
object AppColors {
    val panel: Color = ColorPalette.Panel
    val title: Color = ColorPalette.TextPrimary
    val button: Color = ColorPalette.Accent
    val hint: Color = ColorPalette.Hint
}

// ChannelListItemContent's colours.
val AccentColor: Color = ColorPalette.Accent
val PrimaryTextColor: Color = ColorPalette.TextPrimary
val SecondaryTextColor: Color = ColorPalette.TextSecondary
val SurfaceColor: Color = ColorPalette.Surface
