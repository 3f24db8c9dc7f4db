// Compose focus API under the name the decompiled composables use (package e0).
package e0

typealias o_2 = androidx.compose.ui.focus.FocusRequester
