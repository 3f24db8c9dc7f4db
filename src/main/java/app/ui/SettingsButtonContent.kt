/*
 * Supplies the Row label for several buttons as Compose content, with one shared instance per
 * label held in the companion. Each invocation ignores the RowScope and bitfield, chooses the
 * label by kind, and draws it through renderWith on the composer it was given. Kinds 0 to 5 each
 * have their own branch, and any other value falls through to the EPG purge label.
 */
package app.ui

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.icons.Icons.Filled as AppIcons
import androidx.compose.material.icons.filled.Sync
import app.settings.ColorAccent

/**
 * Label content for the settings and exit buttons.
 * Kind indicates which button label is being rendered.
 */
class SettingsButtonContent(private val kind: Int) : Function3<RowScope, Composer, Int, Unit> {
    /**
     * These are the only instances created here. Each one holds nothing but its kind, so a single
     * object can serve every call site.
     */
    companion object {
        val WebsiteButton = SettingsButtonContent(0)
        val TelegramButton = SettingsButtonContent(1)
        val ExitButton = SettingsButtonContent(2)
        val SyncButton = SettingsButtonContent(3)
        val SelectButton = SettingsButtonContent(4)
        val ClearCacheButton = SettingsButtonContent(5)
        /**
         * Kind 6 has no explicit branch and reaches the else label, as would any unlisted value.
         */
        val PurgeEpgButton = SettingsButtonContent(6)
    }
    override fun invoke(scope: RowScope, composer: Composer, bitfield: Int) {
        // renderWith casts the composable block to (Composer, Int) -> Unit and calls it with 0, so
        // the Text, Icon and Spacer calls record into this composer.
        renderWith(composer) {
            when (kind) {
                0 -> Text(
                    "🌐 website.example",
                    color = ColorAccent.Link, fontSize = 12.sp, fontWeight = FontWeight.Bold
                )
                1 -> Text(
                    "✈️ Telegram Support",
                    color = Color(0xFF229ED9), fontSize = 12.sp, fontWeight = FontWeight.Bold
                )
                2 -> Text(
                    "Exit Application",
                    color = ColorAccent.Exit, fontSize = 13.sp, fontWeight = FontWeight.Bold
                )
                // Icon and label share the black tint, and the 6 dp spacer separates the 16 dp
                // icon from the text.
                3 -> {
                    val icon = AppIcons.Sync
                    val label = "Sync Now"
                    // A null contentDescription marks the icon as decorative for accessibility, so
                    // the Text beside it carries the meaning.
                    Icon(
                        icon, null,
                        Modifier.size(16.dp), Color.Black
                    )
                    Spacer(
                        Modifier.width(6.dp)
                    )
                    Text(
                        label,
                        color = Color.Black, fontSize = 12.sp, fontWeight = FontWeight.Bold
                    )
                }
                4 -> Text(
                    "Select", color = ColorAccent.ButtonLabel, fontSize = 11.sp, fontWeight = FontWeight.Bold
                )
                // This label and the else label leave fontWeight unset, so they render at the
                // default weight instead of bold.
                5 -> Text(
                    "Clear Poster & Logo Cache (100MB max)",
                    color = ColorAccent.ButtonLabel, fontSize = 13.sp
                )
                else -> Text(
                    "Purge EPG Guide Cache",
                    color = ColorAccent.ButtonLabel, fontSize = 13.sp
                )
            }
        }
    }
}

/** Runs a composable block on [composer]; composable lambdas compile to (Composer, Int) functions. */
@Suppress("UNCHECKED_CAST")
private fun renderWith(composer: Composer, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit)(composer, 0)
}
