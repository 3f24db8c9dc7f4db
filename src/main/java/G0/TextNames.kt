// Compose text API under the name the first commit's series file imports (package G0).
package G0

typealias I = androidx.compose.ui.text.TextRange
