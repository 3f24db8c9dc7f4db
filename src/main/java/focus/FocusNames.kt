// Compose's FocusRequester under the name the decompiled player panels use.
package focus

typealias FocusRequester = androidx.compose.ui.focus.FocusRequester
