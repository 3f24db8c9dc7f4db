// Compose font weights under the names the decompiled code reads them by (package L0).
package L0

import androidx.compose.ui.text.font.FontWeight

object k_2 {
    @JvmField val f: FontWeight = FontWeight.Normal
    @JvmField val i: FontWeight = FontWeight.Bold
}
