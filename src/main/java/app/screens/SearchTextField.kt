@file:JvmName("BackIcons")
@file:JvmMultifileClass

package app.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette

/**
 * A one-line search field that starts from [initialText] and keeps what is typed; [hint] shows while it is empty.
 * The decompiled code gives it no callback for the text (its restart lambda is app.ui.TextFieldLambda).
 */
@Composable
fun SearchTextField(initialText: String, hint: String, modifier: Modifier) {
    var text by remember(initialText) { mutableStateOf(initialText) }
    OutlinedTextField(
        value = text,
        onValueChange = { text = it },
        modifier = modifier,
        singleLine = true,
        placeholder = { Text(hint, color = ColorPalette.Hint, fontSize = 13.sp) },
        leadingIcon = { Icon(Icons.Filled.Search, contentDescription = null, tint = ColorPalette.TextSecondary) },
        shape = RoundedCornerShape(8.dp),
        colors = OutlinedTextFieldDefaults.colors(
            focusedTextColor = ColorPalette.TextPrimary,
            unfocusedTextColor = ColorPalette.TextPrimary,
            focusedContainerColor = ColorPalette.Surface,
            unfocusedContainerColor = ColorPalette.Surface,
            focusedBorderColor = ColorPalette.Accent,
        ),
    )
}

/**
 * Row [index] of the placeholder rows the series detail shows while it fetches a series' episodes, painted with
 * [brush]. Its restart lambda is app.ui.RowModelLambda.
 */
@Composable
fun RowItem(brush: Brush, index: Int) {
    androidx.compose.foundation.layout.Box(
        Modifier.fillMaxWidth().height(48.dp).clip(RoundedCornerShape(8.dp)).background(brush)
    )
}
