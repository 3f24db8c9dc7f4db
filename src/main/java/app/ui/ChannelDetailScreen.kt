/*
 * Shows a detail card for one channel over a dimmed full-screen backdrop, drawn only from the
 * given channel and with no state of its own. Every action is passed back through the callbacks.
 * Tapping the backdrop or the close button calls onBack. The play buttons call onPlay with a start
 * position in milliseconds, and the heart button calls onFavoriteClick. The caller's
 * focusRequester is attached to exactly one primary button, so the caller can request focus only
 * after this has been composed.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.series.SeriesUiHelpers
import app.theme.ColorPalette
import app.widgets.TvIconButton
import coil.compose.AsyncImage
import com.ralbedex.playerpro.data.local.entities.ChannelEntity

/**
 * The favorite icon reflects channel.isFavorite, so after onFavoriteClick the caller must
 * recompose with an updated channel for the heart to change.
 */
@Composable
fun ChannelDetailScreen(
    channel: ChannelEntity,
    onBack: () -> Unit,
    onPlay: (Long) -> Unit,
    onFavoriteClick: () -> Unit,
    focusRequester: FocusRequester
) {
    // The backdrop fills the screen with 80% black, and a tap anywhere on it dismisses the card
    // through onBack.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.8f))
            .clickable { onBack() },
        contentAlignment = Alignment.Center
    ) {
        // The card has a fixed width of 680dp, and its height follows its content; the rounded
        // clip and the border share the same 16dp shape so their corners line up.
        Box(
            modifier = Modifier
                .width(680.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(ColorPalette.cardBackground)
                .border(1.dp, Color(0xFF2D3748), RoundedCornerShape(16.dp))
                .clickable(enabled = false) {}
                .padding(24.dp)
        ) {
        Column {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight 1f lets the title take the space left over after the close button, so a
                // long name cannot push the button off the row.
                Text(
                    text = channel.name,
                    modifier = Modifier.weight(1f),
                    color = ColorPalette.textPrimary,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold
                )
                TvIconButton(
                    onClick = onBack,
                    modifier = Modifier.size(32.dp),
                    tint = ColorPalette.accent
                ) {
                    Icon(imageVector = Icons.Default.Close, contentDescription = null)
                }
            }

            Spacer(modifier = Modifier.height(16.dp))
            
            // Poster on the left at a fixed size, with metadata and actions in a column to its
            // right that takes the rest of the width.
            Row(modifier = Modifier.fillMaxWidth()) {
                Box(
                    modifier = Modifier
                        .width(160.dp)
                        .height(240.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(ColorPalette.surface)
                ) {
                // A null or blank logoUrl shows a placeholder icon instead of loading an image; a
                // logo is cropped to fill the 160x240dp box.
                if (!channel.logoUrl.isNullOrBlank()) {
                    AsyncImage(
                        model = channel.logoUrl,
                        contentDescription = channel.name,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                } else {
                     Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                         Icon(imageVector = SeriesUiHelpers.getMovieIcon(), contentDescription = null, modifier = Modifier.size(48.dp), tint = ColorPalette.textSecondary)
                     }
                }
                }

                Spacer(modifier = Modifier.width(20.dp))
            
            Column(modifier = Modifier.weight(1f)) {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                // A release year is shown whenever it is non-null, even if blank; the rating below
                // is also skipped when blank.
                channel.releaseYear?.let { year ->
                    Box(modifier = Modifier.background(ColorPalette.surface, RoundedCornerShape(4.dp)).padding(horizontal = 8.dp)) {
                        Text(text = year, color = ColorPalette.textPrimary, fontSize = 11.sp)
                    }
                }
                
                // For example, a rating of "7.5" is shown as a star followed by 7.5.
                channel.rating?.takeIf { it.isNotBlank() }?.let { rating ->
                    Box(modifier = Modifier.background(ColorPalette.highlight.copy(alpha = 0.2f), RoundedCornerShape(4.dp)).padding(horizontal = 8.dp)) {
                        Text(text = "\u2605 $rating", color = ColorPalette.highlight, fontSize = 11.sp, fontWeight = FontWeight.Bold)
                    }
                }
                
                // The category chip is always shown, since category is read without a null check.
                Box(modifier = Modifier.background(ColorPalette.accent.copy(alpha = 0.2f), RoundedCornerShape(4.dp)).padding(horizontal = 8.dp)) {
                    Text(text = channel.category, color = ColorPalette.accent, fontSize = 11.sp)
                }
                }

                Spacer(modifier = Modifier.height(12.dp))
            
            // A null plot falls back to a fixed message; longer text is cut to five lines and ends
            // with an ellipsis.
            Text(
                text = channel.plot ?: "No synopsis available for this title.",
                color = ColorPalette.textSecondary,
                fontSize = 13.sp,
                lineHeight = 18.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 5
            )

            Spacer(modifier = Modifier.height(16.dp))
            
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
                // A positive resume position shows a resume button plus a restart button;
                // otherwise only a single play button from the start is shown.
                if (channel.resumePositionMs > 0) {
                    // Integer division truncates the result, so a position of 125000 ms gives 125
                    // s and is labelled "2 min".
                    val minutes = channel.resumePositionMs / 1000 / 60
                    // The resume button gets the focus requester and the stronger container color,
                    // making it the default choice over restarting.
                    TvIconButton(
                        onClick = { onPlay(channel.resumePositionMs) },
                        modifier = Modifier.focusRequester(focusRequester).height(44.dp),
                        shape = RoundedCornerShape(10.dp),
                        tint = ColorPalette.accent,
                        containerColor = ColorPalette.accent.copy(alpha = 0.5f)
                    ) {
                         Text(text = "$minutes min")
                    }
                    // Restart always passes 0L, ignoring the saved position.
                    TvIconButton(
                        onClick = { onPlay(0L) },
                        modifier = Modifier.height(44.dp),
                        shape = RoundedCornerShape(10.dp),
                        tint = ColorPalette.accent
                    ) {
                        Icon(imageVector = Icons.Default.Refresh, contentDescription = null)
                    }
                } else {
                    // Without a saved position, this play button holds the focus requester
                    // instead, so the requester is attached in both branches.
                    TvIconButton(
                        onClick = { onPlay(0L) },
                        modifier = Modifier.focusRequester(focusRequester).height(44.dp),
                        shape = RoundedCornerShape(10.dp),
                        tint = ColorPalette.accent,
                        containerColor = ColorPalette.accent.copy(alpha = 0.5f)
                    ) {
                        Icon(imageVector = Icons.Default.PlayArrow, contentDescription = null)
                    }
                }
                
                // The favorite button only reports the tap; the toggle itself is done by the
                // caller.
                TvIconButton(
                    onClick = onFavoriteClick,
                    modifier = Modifier.height(44.dp),
                    shape = RoundedCornerShape(10.dp),
                    tint = ColorPalette.highlight
                ) {
                    Icon(
                        imageVector = if (channel.isFavorite) Icons.Default.Favorite else Icons.Default.FavoriteBorder,
                        contentDescription = null
                    )
                }
            }
            }
            }
        }
        }
    }
}
