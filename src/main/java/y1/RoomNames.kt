// Room API under the names the decompiled composables call it by (package y1).
package y1

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

object v_2 {
    /** RoomSQLiteQuery.acquire(sql, argumentCount). */
    fun e(argumentCount: Int, sql: String): RoomSQLiteQuery = RoomSQLiteQuery.acquire(sql, argumentCount)
}

fun RoomSQLiteQuery.h(index: Int, value: String) = bindString(index, value)
fun RoomSQLiteQuery.s(index: Int, value: Long) = bindLong(index, value)

object g_2 {
    /** CoroutinesRoom.createFlow(database, false, tables, callable): a query's results, again on each change of the tables. */
    fun a(database: RoomDatabase, tables: Array<String>, callable: Callable<*>): Flow<Any?> =
        CoroutinesRoom.createFlow(database, false, tables, callable)
}
