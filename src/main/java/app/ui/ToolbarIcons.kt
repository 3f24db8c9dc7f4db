/*
 * Stores two composable lambdas as values. Each one fills its parent and centers a small Material
 * icon tinted from `ColorPalette`. The close icon is 16dp with the secondary text colour, and the
 * back arrow is 18dp with the primary text colour. Because they are top-level vals, every caller
 * passes the same lambda instance as slot content.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette

// Close icon, centered in the available space
internal val CloseIconContent: @Composable () -> Unit = {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The content description gives screen readers the label "Close", since the icon has no
        // visible text.
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = "Close",
            modifier = Modifier.size(16.dp),
            tint = ColorPalette.TextSecondary
        )
    }
}

// Back arrow icon, centered in the available space
internal val BackIconContent: @Composable () -> Unit = {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The auto-mirrored arrow flips horizontally in right-to-left layouts, so it always points
        // toward the leading edge.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "Back",
            modifier = Modifier.size(18.dp),
            tint = ColorPalette.TextPrimary
        )
    }
}
