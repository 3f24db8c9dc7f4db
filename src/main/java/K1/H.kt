package K1

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.util.query as roomQuery
import androidx.sqlite.db.SupportSQLiteQuery

/** Library functions under the names the decompiled code calls them by. */
object H {
    /** Room's DBUtil.query. */
    @JvmStatic
    fun U(database: RoomDatabase, query: SupportSQLiteQuery): Cursor = roomQuery(database, query, false, null)
}
