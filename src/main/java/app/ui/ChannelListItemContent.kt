/*
 * Draws one list row that is either a channel or a playlist, chosen by kind, and casts item to the
 * entity type that kind expects, so a mismatched item throws ClassCastException. The selected flag
 * drives the row's background tint, text colors and font weights. Each row fills whatever size its
 * parent gives it.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.ralbedex.playerpro.data.local.entities.ChannelEntity
import com.ralbedex.playerpro.data.local.entities.PlaylistEntity
import app.theme.ColorPalette.Accent as AccentColor
import app.theme.ColorPalette.TextPrimary as PrimaryTextColor
import app.theme.ColorPalette.TextSecondary as SecondaryTextColor
import app.theme.ColorPalette.Surface as SurfaceColor

// kind 0: channel row with logo, 1: compact channel row, else: playlist row
@Composable
fun ChannelListItemContent(kind: Int, item: Any, selected: Boolean) {
    // Only 0 and 1 render channels; every other value, negatives included, is treated as a
    // playlist row.
    when (kind) {
        0 -> {
            val channel = item as ChannelEntity
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .background(if (selected) AccentColor.copy(alpha = 0.22f) else Color.Transparent)
                    .padding(horizontal = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The fixed 32dp width keeps logos and names lined up whether the number has one
                // digit or three.
                Text(channel.channelNumber.toString(), modifier = Modifier.width(32.dp), color = if (selected) AccentColor else SecondaryTextColor, fontSize = 11.sp, fontWeight = FontWeight.Medium)
                Box(
                    modifier = Modifier.size(36.dp).clip(RoundedCornerShape(6.dp)).background(Color.Black),
                    contentAlignment = Alignment.Center
                ) {
                    // Only a null logoUrl falls back to the text placeholder; every non-null value
                    // goes to AsyncImage, and Fit scales the image to stay inside the 36dp black
                    // box.
                    if (channel.logoUrl != null) {
                        AsyncImage(model = channel.logoUrl, contentDescription = channel.name, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Fit)
                    } else {
                        Text(text = "TV", fontSize = 10.sp, color = SecondaryTextColor)
                    }
                }
                Spacer(modifier = Modifier.width(10.dp))
                // weight(1f) gives the text column all leftover width, which pins the favorite
                // icon to the right edge; without a favorite the column simply takes the extra
                // 16dp.
                Column(modifier = Modifier.weight(1f)) {
                    // maxLines = 1 with no overflow setting, so a long name is cut off rather than
                    // ellipsized.
                    Text(text = channel.name, color = if (selected) AccentColor else PrimaryTextColor, fontSize = 13.sp, fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium, maxLines = 1)
                    // The subtitle changes from the live label to the playing hint only while the
                    // row is selected.
                    Text(text = if (selected) "\u25cf Playing (Press OK for Fullscreen)" else "Live Stream", color = if (selected) Color(0xFF10B981) else SecondaryTextColor, fontSize = 10.sp)
                }
                if (channel.isFavorite) Icon(imageVector = Icons.Default.Favorite, contentDescription = "Favorite", modifier = Modifier.size(16.dp), tint = Color(0xFFFFD600))
            }
        }
        1 -> {
            val channel = item as ChannelEntity
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .background(if (selected) AccentColor.copy(alpha = 0.2f) else SurfaceColor)
                    .padding(horizontal = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Number and name share one string, so channel 7 named News shows "7. News" and is
                // ellipsized if it does not fit on one line.
                Text(text = "${channel.channelNumber}. ${channel.name}", color = if (selected) AccentColor else PrimaryTextColor, fontSize = 12.sp, fontWeight = if (selected) FontWeight.Medium else FontWeight.Normal, overflow = TextOverflow.Ellipsis, maxLines = 1)
            }
        }
        else -> {
            val playlist = item as PlaylistEntity
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .background(if (selected) AccentColor.copy(alpha = 0.2f) else SurfaceColor)
                    .padding(horizontal = 14.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column {
                    Text(text = playlist.name, color = if (selected) AccentColor else PrimaryTextColor, fontSize = 13.sp, fontWeight = FontWeight.Medium)
                    // The expiry line appears only when expiryDate is neither null nor empty, and
                    // the stored text is shown unchanged.
                    if (!playlist.expiryDate.isNullOrEmpty()) Text(text = "Expires: " + playlist.expiryDate, color = if (selected) AccentColor.copy(alpha = 0.8f) else SecondaryTextColor, fontSize = 10.sp)
                }
                // With SpaceBetween, this label sits at the far right, opposite the name column.
                if (selected) Text(text = "ACTIVE", color = AccentColor, fontSize = 10.sp, fontWeight = FontWeight.Bold)
            }
        }
    }
}
