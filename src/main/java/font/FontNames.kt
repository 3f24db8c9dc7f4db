// Compose font weights under the name the decompiled player panels use; package L0's adapter.
package font

object FontWeight {
    @JvmField val bold: androidx.compose.ui.text.font.FontWeight = L0.k_2.i
}
