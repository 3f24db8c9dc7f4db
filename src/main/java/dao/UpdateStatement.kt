/*
 * Supplies the SQL for Room's SharedSQLiteStatement, which reuses one compiled statement per
 * instance. The kind chosen at construction fixes the SQL, and unknown kinds throw when the
 * statement is first built.
 */
package dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/** The DAOs' shared write statements; kind picks the SQL. */
class UpdateStatement(database: RoomDatabase, private val kind: Int) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = when (kind) {
        0 -> "UPDATE channels SET is_favorite = ? WHERE id = ?"
        1 -> "UPDATE series SET is_favorite = ? WHERE id = ?"
        // Finds episodes through their series' playlist_id, so it has to run before kind 3 deletes
        // those series rows.
        2 -> "DELETE FROM episodes WHERE series_id IN (SELECT id FROM series WHERE playlist_id = ?)"
        3 -> "DELETE FROM series WHERE playlist_id = ?"
        4 -> "UPDATE series SET series_id_raw = ? WHERE id = ?"
        5 -> "DELETE FROM channels WHERE playlist_id = ? AND stream_type = ?"
        6 -> "UPDATE channels SET resume_position_ms = ?, duration_ms = ?, last_watched_at = ? WHERE stream_url = ?"
        24 -> "DELETE FROM epg_programs WHERE end_time < ?"
        else -> throw IllegalArgumentException("statement kind $kind")
    }
}
