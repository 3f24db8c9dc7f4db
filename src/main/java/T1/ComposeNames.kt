@file:Suppress("UNCHECKED_CAST")

// The app's card and Compose's LazyColumn under the names the decompiled composables call them by (package T1).
// They take their compiled form's arguments: a placeholder where the mask [default] marks an argument as defaulted.
package T1

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.components.BasicCard
import N.composableAs
import N.runComposable

private fun Int.bit(index: Int) = this and (1 shl index) != 0

object f_2 {
    /**
     * The app's focusable card, BasicCard(onClick, modifier, colors = color, shape, content). Its three further
     * arguments (a colour and two sizes) have no counterpart in BasicCard; every caller leaves them to their
     * defaults.
     */
    fun c(
        onClick: Function0<*>, modifier: Modifier?, shape: Shape?, color: Color, unusedColor: Long, unusedSize1: Float,
        unusedSize2: Float, content: Any, composer: Composer, changed: Int, default: Int,
    ) = composer.runComposable {
        BasicCard(
            { onClick() },
            if (default.bit(1)) Modifier else modifier!!,
            color,
            if (default.bit(2)) RoundedCornerShape(8.dp) else shape!!,
            composableAs<@Composable BoxScope.() -> Unit>(content),
        )
    }

    /** LazyColumn(modifier, state, contentPadding, reverseLayout, verticalArrangement, horizontalAlignment, ...). */
    fun e(
        modifier: Modifier?, state: LazyListState?, contentPadding: PaddingValues?, reverseLayout: Boolean,
        verticalArrangement: Arrangement.Vertical?, horizontalAlignment: Alignment.Horizontal?, flingBehavior: FlingBehavior?,
        userScrollEnabled: Boolean, content: Function1<*, *>, composer: Composer, changed: Int, default: Int,
    ) = composer.runComposable {
        val isReversed = if (default.bit(3)) false else reverseLayout
        LazyColumn(
            if (default.bit(0)) Modifier else modifier!!,
            if (default.bit(1)) rememberLazyListState() else state!!,
            if (default.bit(2)) PaddingValues(0.dp) else contentPadding!!,
            isReversed,
            if (default.bit(4)) (if (!isReversed) Arrangement.Top else Arrangement.Bottom) else verticalArrangement!!,
            if (default.bit(5)) Alignment.Start else horizontalAlignment!!,
            if (default.bit(6)) ScrollableDefaults.flingBehavior() else flingBehavior!!,
            if (default.bit(7)) true else userScrollEnabled,
            content as LazyListScope.() -> Unit,
        )
    }
}
