// Kotlin text functions under the names the decompiled code calls them by (package t3).
package t3

object h_2 {
    /** text.isBlank(). */
    @JvmStatic
    fun v0(text: CharSequence): Boolean = text.isBlank()
}
