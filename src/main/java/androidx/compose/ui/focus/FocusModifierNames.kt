// Compose's focusRequester modifier under the name the decompiled player panels call it by.
package androidx.compose.ui.focus

import androidx.compose.ui.Modifier

object a_2 {
    /** modifier.focusRequester(focusRequester). */
    fun a(modifier: Modifier, focusRequester: FocusRequester): Modifier = modifier.focusRequester(focusRequester)
}
