/*
 * Renders one tab of a lazy list as a clickable BasicCard, with height and focus color picked by
 * kind. The title found at index is compared with selectedTitle to get the selected state, which
 * ChannelTextContent receives with the title and kind.
 */
package app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.components.BasicCard
import app.theme.ColorPalette.Accent as AccentColor
import app.theme.ColorPalette.SecondaryAccent as SecondaryAccentColor

@Composable
fun LazyItemScope.TabBarContent(
    kind: Int,
    titles: List<String>,
    selectedTitle: String,
    selection: MutableState<String>,
    query: MutableState<String>,
    index: Int
) {
    // An index outside titles throws IndexOutOfBoundsException.
    val title = titles[index]
    // Equal titles compare equal, so duplicate titles would all show as selected.
    val selected = title == selectedTitle
    // A click stores the title and clears the search query.
    @Suppress("UNCHECKED_CAST")
    val onClick = remember(selection, title) { ClearTextAction(title, selection, query, kind) } as () -> Unit
    // Kind 0 is 40dp and every other kind is 42dp.
    val height = when (kind) { 0 -> 40.dp; 1 -> 42.dp; else -> 42.dp }
    val focusColor = when (kind) { 0 -> AccentColor; 1 -> AccentColor; else -> SecondaryAccentColor }
    BasicCard(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(1f).height(height),
        colors = focusColor
    ) {
        ChannelTextContent(selected, title, kind)()
    }
}
