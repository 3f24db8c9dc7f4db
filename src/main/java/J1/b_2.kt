/*
 * Maps calls that carry a bitmask of defaulted arguments onto Room's column lookup and onto
 * Compose's Dialog and LazyVerticalGrid. H passes straight through to Room. c and d run their
 * composable on the given composer through runComposable. Each argument is then resolved from its
 * position's bit in default: a set bit takes the library default, and a clear bit takes the passed
 * value, with nullable references forced by !!, so a null passed with its bit clear throws
 * NullPointerException.
 */
@file:Suppress("UNCHECKED_CAST")

package J1

import android.database.Cursor
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.room.util.getColumnIndexOrThrow
import N.composableAs
import N.runComposable

/**
 * Infix and binds tighter than !=, so this reads (this and (1 shl index)) != 0; for a mask of 6,
 * bit(1) and bit(2) are true and bit(0) is false.
 */
private fun Int.bit(index: Int) = this and (1 shl index) != 0

/**
 * Library functions under the names the decompiled code calls them by. The composables take their compiled form's
 * arguments: a placeholder where the mask [default] marks an argument as left to its default.
 */
object b_2 {
    /** Room's CursorUtil.getColumnIndexOrThrow. */
    @JvmStatic
    fun H(cursor: Cursor, name: String): Int = getColumnIndexOrThrow(cursor, name)

    /** Dialog(onDismissRequest, properties, content). */
    fun c(onDismissRequest: Function0<*>, properties: DialogProperties?, content: Any, composer: Composer, changed: Int, default: Int) =
        composer.runComposable {
            // Bit 1 is properties, the second parameter; onDismissRequest has no default, so bit 0
            // is never read, and the wrapper lambda drops whatever onDismissRequest returns.
            Dialog({ onDismissRequest() }, if (default.bit(1)) DialogProperties() else properties!!, composableAs<@Composable () -> Unit>(content))
        }

    /** LazyVerticalGrid(columns, modifier, state, contentPadding, reverseLayout, verticalArrangement, ...). */
    fun d(
        columns: GridCells, modifier: Modifier?, state: LazyGridState?, contentPadding: PaddingValues?, reverseLayout: Boolean,
        verticalArrangement: Arrangement.Vertical?, horizontalArrangement: Arrangement.Horizontal?, flingBehavior: FlingBehavior?,
        userScrollEnabled: Boolean, content: Function1<*, *>, composer: Composer, changed: Int, default: Int,
    ) = composer.runComposable {
        // Resolved first because the default vertical arrangement depends on it: with bit 5 set, a
        // clear bit 4 and reverseLayout true give Bottom, and anything else gives Top.
        val isReversed = if (default.bit(4)) false else reverseLayout
        // Bit n belongs to parameter n, with columns at 0; default = 510 (bits 1 to 8) yields
        // plain Modifier, a remembered state, zero padding, unreversed order, Top and Start, the
        // default fling and scrolling enabled.
        LazyVerticalGrid(
            columns,
            if (default.bit(1)) Modifier else modifier!!,
            if (default.bit(2)) rememberLazyGridState() else state!!,
            if (default.bit(3)) PaddingValues(0.dp) else contentPadding!!,
            isReversed,
            if (default.bit(5)) (if (!isReversed) Arrangement.Top else Arrangement.Bottom) else verticalArrangement!!,
            if (default.bit(6)) Arrangement.Start else horizontalArrangement!!,
            if (default.bit(7)) ScrollableDefaults.flingBehavior() else flingBehavior!!,
            if (default.bit(8)) true else userScrollEnabled,
            content as LazyGridScope.() -> Unit,
        )
    }
}
