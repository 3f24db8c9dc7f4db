// Compose text-input API under the name the first commit's series file imports (package M0).
package M0

typealias A_2 = androidx.compose.ui.text.input.TextFieldValue
