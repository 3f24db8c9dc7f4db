@file:Suppress("FunctionName")

// Compose lazy-grid API under the name the decompiled composables use (package x).
package x

import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.ui.unit.dp

/** GridCells.Adaptive(minSize.dp). */
fun a_2(minSize: Float): GridCells = GridCells.Adaptive(minSize.dp)
