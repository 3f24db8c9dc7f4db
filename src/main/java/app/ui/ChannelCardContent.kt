/*
 * Draws one channel entry in one of four layouts chosen by mode. Mode 0 shows the name, the
 * category and a bar; mode 1 shows only the name; mode 2 shows a favorite star with a label; any
 * other value shows a poster tile. Every layout reads only fields of the entity, so what is drawn
 * changes only when an instance is composed with a different entity or mode. The poster tile
 * stacks the image or placeholder, a bottom caption bar and an optional favorite badge in one Box,
 * where later children are drawn over earlier ones.
 */
package app.ui

import androidx.compose.foundation.background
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
import androidx.compose.material.icons.filled.Movie
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.StarBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette
import coil.compose.AsyncImage
import com.ralbedex.playerpro.data.local.entities.ChannelEntity

// Content for a channel entry; [mode] selects which layout is drawn.
internal class ChannelCardContent(private val entity: ChannelEntity, private val mode: Int) {
    /**
     * Because invoke is a composable operator, callers use an instance like a composable function,
     * e.g. ChannelCardContent(entity, 2)().
     */
    @Composable
    operator fun invoke() {
        // Any mode other than 0, 1 and 2, including negative values, falls through to the poster
        // tile branch.
        when (mode) {
            0 -> {
                // SpaceBetween pins the name to the top and the bar to the bottom of the padded
                // area, which leaves the category in the middle.
                Column(
                    modifier = androidx.compose.ui.Modifier.fillMaxSize().padding(14.dp),
                    verticalArrangement = Arrangement.SpaceBetween,
                ) {
                    // maxLines = 1 keeps a long name to one line, and with no overflow set the
                    // rest is clipped rather than ellipsized.
                    Text(text = entity.name, color = ColorPalette.TextPrimary, fontSize = 13.sp, fontWeight = FontWeight.SemiBold, maxLines = 1)
                    Text(text = entity.category, color = ColorPalette.TextSecondary, fontSize = 11.sp)
                    // This Box is the bar's track, filled across the full width with a fixed ARGB
                    // color, and the inner Box is drawn on top of it.
                    Box(
                        modifier = androidx.compose.ui.Modifier.fillMaxWidth(fraction = 1f).height(4.dp).background(
                            color = androidx.compose.ui.graphics.Color(4280166715L),
                            shape = RoundedCornerShape(2.dp),
                        ),
                    ) {
                        // The fill fraction is the constant 0.5, so the bar always shows half
                        // filled whatever the entity holds.
                        Box(
                            modifier = androidx.compose.ui.Modifier.fillMaxWidth(fraction = 0.5f).height(4.dp).background(
                                ColorPalette.Accent,
                                RoundedCornerShape(2.dp),
                            ),
                        )
                    }
                }
            }
            1 -> {
                // The name is centered vertically at the start edge and can run to two lines
                // before it is clipped.
                Box(
                    modifier = androidx.compose.ui.Modifier.fillMaxSize().padding(12.dp),
                    contentAlignment = androidx.compose.ui.Alignment.CenterStart,
                ) {
                    Text(
                        text = entity.name,
                        color = ColorPalette.TextPrimary,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.SemiBold,
                        maxLines = 2,
                    )
                }
            }
            2 -> {
                // background comes before padding, so the Surface color also covers the padded
                // area, and with no size modifier the Row wraps its content.
                Row(
                    modifier = androidx.compose.ui.Modifier.background(
                        ColorPalette.Surface,
                        RectangleShape,
                    ).padding(
                        horizontal = 16.dp,
                        vertical = 10.dp,
                    ),
                    verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
                ) {
                    // A favorited entry gets a filled star tinted Highlight, and any other entry
                    // gets an outlined star in the primary text color; contentDescription is null
                    // because the label next to it carries the same state.
                    Icon(
                        imageVector = if (entity.isFavorite) {
                            Icons.Filled.Star
                        } else {
                            Icons.Outlined.StarBorder
                        },
                        contentDescription = null,
                        modifier = androidx.compose.ui.Modifier.size(18.dp),
                        tint = if (entity.isFavorite) ColorPalette.Highlight else ColorPalette.TextPrimary,
                    )
                    Spacer(modifier = androidx.compose.ui.Modifier.width(6.dp))
                    // The label reads Favorited when the entry is marked and Favorite otherwise,
                    // and this block has no click handler of its own.
                    Text(
                        text = if (entity.isFavorite) "Favorited" else "Favorite",
                        color = ColorPalette.TextPrimary,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
            }
            else -> {
                // Children of this Box are stacked in declaration order, so the caption bar and
                // the badge declared below are drawn over the image.
                Box(modifier = androidx.compose.ui.Modifier.fillMaxSize()) {
                    // The ?. call together with == true treats a null URL like a blank one:
                    // null?.isNotBlank() is null, which is not true, so both cases show the
                    // placeholder.
                    if (entity.logoUrl?.isNotBlank() == true) {
                        // Crop scales the image to fill the whole tile while keeping its aspect
                        // ratio, and cuts off whatever overflows.
                        AsyncImage(
                            model = entity.logoUrl,
                            contentDescription = entity.name,
                            modifier = androidx.compose.ui.Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop,
                        )
                    } else {
                        // The placeholder fills the tile with Surface and centers a movie icon, so
                        // the tile keeps its full size when there is no logo.
                        Box(
                            modifier = androidx.compose.ui.Modifier.fillMaxSize().background(
                                ColorPalette.Surface,
                                RectangleShape,
                            ),
                            contentAlignment = androidx.compose.ui.Alignment.Center,
                        ) {
                            Icon(
                                imageVector = Icons.Filled.Movie,
                                contentDescription = null,
                                modifier = androidx.compose.ui.Modifier.size(36.dp),
                                tint = ColorPalette.TextSecondary,
                            )
                        }
                    }
                    // Caption bar along the bottom of the tile
                    Box(
                        modifier = androidx.compose.ui.Modifier.fillMaxWidth()
                            .align(androidx.compose.ui.Alignment.BottomCenter)
                            .background(Color.Black.copy(alpha = 0.85f), RectangleShape)
                            .padding(8.dp),
                    ) {
                        // The name comes first, then the year and rating row, then the optional
                        // progress bar.
                        Column {
                            Text(
                                text = entity.name,
                                color = ColorPalette.TextPrimary,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Medium,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                            )
                            Row(
                                modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
                            ) {
                                // A null year becomes an empty Text that still occupies its slot,
                                // so SpaceBetween keeps the rating at the end edge instead of
                                // moving it to the start.
                                Text(text = entity.releaseYear ?: "", color = ColorPalette.TextSecondary, fontSize = 10.sp)
                                // The rating is shown only when it is non-null and non-blank, with
                                // a star in front, e.g. 7.5 becomes ★ 7.5.
                                if (entity.rating?.isNotBlank() == true) {
                                    Text(
                                        text = "★ " + entity.rating,
                                        color = ColorPalette.Highlight,
                                        fontSize = 10.sp,
                                        fontWeight = FontWeight.SemiBold,
                                    )
                                }
                            }
                            // Progress appears only when there is a saved position and a known
                            // duration, and the durationMs check also keeps the division below
                            // from dividing by zero.
                            if (entity.resumePositionMs > 0 && entity.durationMs > 0) {
                                Spacer(modifier = androidx.compose.ui.Modifier.height(4.dp))
                                // Converting to Float keeps the ratio fractional, and coerceIn
                                // caps it: 30000 of 120000 ms gives 0.25, while 150000 of 120000
                                // gives 1.25, which is capped to 1.
                                val progress = (entity.resumePositionMs.toFloat() / entity.durationMs).coerceIn(0f, 1f)
                                // This material3 overload takes progress as a lambda; clip rounds
                                // the corners of the 3dp bar, and the track uses a fixed ARGB
                                // color.
                                LinearProgressIndicator(
                                    progress = { progress },
                                    modifier = androidx.compose.ui.Modifier.fillMaxWidth().height(3.dp).clip(RoundedCornerShape(2.dp)),
                                    color = ColorPalette.Accent,
                                    trackColor = androidx.compose.ui.graphics.Color(4281811281L),
                                )
                            }
                        }
                    }
                    // The badge is declared last so it sits above both the image and the caption.
                    // The first padding is an outer margin from the tile corner and the second an
                    // inner margin around the star.
                    if (entity.isFavorite) {
                        Box(
                            modifier = androidx.compose.ui.Modifier.align(androidx.compose.ui.Alignment.TopEnd)
                                .padding(6.dp)
                                .background(Color.Black.copy(alpha = 0.6f), RoundedCornerShape(4.dp))
                                .padding(2.dp),
                        ) {
                            Icon(
                                imageVector = Icons.Filled.Star,
                                contentDescription = "Favorite",
                                modifier = androidx.compose.ui.Modifier.size(14.dp),
                                tint = ColorPalette.Highlight,
                            )
                        }
                    }
                }
            }
        }
    }
}
