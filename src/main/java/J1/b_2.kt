package J1

import android.database.Cursor
import androidx.room.util.getColumnIndexOrThrow

/** Library functions under the names the decompiled code calls them by. */
object b_2 {
    /** Room's CursorUtil.getColumnIndexOrThrow. */
    @JvmStatic
    fun H(cursor: Cursor, name: String): Int = getColumnIndexOrThrow(cursor, name)
}
