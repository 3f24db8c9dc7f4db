// The palette under the lower-case names ChannelDetailScreen reads it by.
package app.ui

import androidx.compose.ui.graphics.Color
import app.theme.ColorPalette

internal val ColorPalette.accent: Color get() = Accent
internal val ColorPalette.cardBackground: Color get() = CardBackground
internal val ColorPalette.highlight: Color get() = Highlight
internal val ColorPalette.surface: Color get() = Surface
internal val ColorPalette.textPrimary: Color get() = TextPrimary
internal val ColorPalette.textSecondary: Color get() = TextSecondary
