// Compose vector-image API under the names the decompiled icon builders call it by (package m0).
package m0

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

typealias d_2 = ImageVector

/** The material icons' builder, as materialIcon and materialPath make and fill it. */
object c_2 {
    /** materialIcon's builder: a 24 dp icon over a 24 by 24 viewport. */
    operator fun invoke(name: String): ImageVector.Builder = ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f)

    /** materialPath: adds [nodes] filled with [fill], with materialPath's fixed alphas, stroke and fill type. */
    fun a(builder: ImageVector.Builder, nodes: List<PathNode>, fill: Brush): ImageVector.Builder = builder.addPath(
        nodes, PathFillType.NonZero, "", fill, 1f, null, 1f, 1f, StrokeCap.Butt, StrokeJoin.Bevel, 1f
    )
}

/** builder.build(). */
fun ImageVector.Builder.b(): ImageVector = build()
