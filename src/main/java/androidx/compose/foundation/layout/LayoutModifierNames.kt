// Compose layout modifiers under the names the decompiled composables call them by.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Padding. */
object b_2 {
    /** modifier.padding(all.dp). */
    fun f(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

    /** modifier.padding(start, top, end, bottom) through its default mask: a masked side takes its default, 0.dp. */
    fun i(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, default: Int): Modifier = modifier.padding(
        start = if (default and 1 != 0) 0.dp else start.dp,
        top = if (default and 2 != 0) 0.dp else top.dp,
        end = if (default and 4 != 0) 0.dp else end.dp,
        bottom = if (default and 8 != 0) 0.dp else bottom.dp,
    )

    /** PaddingValues(all.dp). */
    fun b(all: Float): PaddingValues = PaddingValues(all.dp)
}

/** Sizes. */
object c_2 {
    /** Modifier.fillMaxSize(). */
    @JvmField val c: Modifier = Modifier.fillMaxSize()

    /** modifier.fillMaxWidth(fraction). */
    fun d(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)

    /** modifier.fillMaxHeight(fraction). */
    fun b(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxHeight(fraction)

    /** modifier.height(height.dp). */
    fun f(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

    /** modifier.size(size.dp). */
    fun j(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

    /** Modifier.width(width.dp). */
    fun m(width: Float): Modifier = Modifier.width(width.dp)
}
