// Compose semantics API under the name the first commit's series file imports (package E0).
package E0

typealias n_2 = androidx.compose.ui.semantics.SemanticsNode
