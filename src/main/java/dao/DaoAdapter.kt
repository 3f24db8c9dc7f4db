/*
 * Inserts entities of the five tables through Room's EntityInsertionAdapter. createQuery chooses
 * the SQL by the kind given at construction, while bind chooses the values by the entity's class
 * and binds them in column order. Each adapter must therefore receive only entities of its own
 * kind's table, or the values will not line up with the placeholders.
 */
package dao

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.ralbedex.playerpro.data.local.entities.ChannelEntity
import com.ralbedex.playerpro.data.local.entities.EpgEntity
import com.ralbedex.playerpro.data.local.entities.EpisodeEntity
import com.ralbedex.playerpro.data.local.entities.PlaylistEntity
import com.ralbedex.playerpro.data.local.entities.SeriesEntity

/** The DAOs' insert-or-replace adapters; kind picks the table: 0 channels, 1 playlists, 2 series, 3 episodes, 8 EPG. */
class DaoAdapter(private val database: RoomDatabase, private val kind: Int) : EntityInsertionAdapter<Any>(database) {
    /** Inserts all entities in one transaction, off the main thread. */
    suspend fun insertAll(entities: List<Any>) {
        // EntityInsertionAdapter.insert binds and executes its statement once per entity; because
        // the whole list runs inside runInTransaction, a failure rolls back every row of the call.
        CoroutinesRoom.execute(database, true) { database.runInTransaction { insert(entities) } }
    }

    /**
     * Kinds other than 0, 1, 2, 3 and 8 throw as soon as the statement is first built.
     */
    override fun createQuery(): String = when (kind) {
        0 -> "INSERT OR REPLACE INTO `channels` (`id`,`playlist_id`,`name`,`stream_url`,`logo_url`,`category`," +
            "`stream_type`,`tvg_id`,`tvg_name`,`channel_number`,`is_favorite`,`last_watched_at`,`resume_position_ms`," +
            "`duration_ms`,`catchup_type`,`catchup_days`,`releaseYear`,`plot`,`rating`) " +
            "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        1 -> "INSERT OR REPLACE INTO `playlists` (`id`,`name`,`type`,`sort_order`,`is_active`,`last_synced_at`,`url`," +
            "`server_url`,`username`,`password`,`expiry_date`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
        2 -> "INSERT OR REPLACE INTO `series` (`id`,`playlist_id`,`title`,`coverUrl`,`plot`,`category`,`rating`," +
            "`is_favorite`,`series_id_raw`) VALUES (?,?,?,?,?,?,?,?,?)"
        3 -> "INSERT OR REPLACE INTO `episodes` (`id`,`series_id`,`season_number`,`episode_number`,`title`," +
            "`stream_url`,`is_watched`,`resume_position_ms`,`duration_ms`) VALUES (?,?,?,?,?,?,?,?,?)"
        // nullif turns an id of 0, EpgEntity's default, into NULL so that SQLite assigns the next
        // AUTOINCREMENT id; any other id is kept and replaces that row.
        8 -> "INSERT OR REPLACE INTO `epg_programs` (`id`,`channel_id`,`title`,`start_time`,`end_time`) " +
            "VALUES (nullif(?, 0),?,?,?,?)"
        else -> throw IllegalArgumentException("adapter kind $kind")
    }

    override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        // Each list follows its INSERT's column order exactly, so a field added to an entity needs
        // a matching column in createQuery at the same position.
        val values: List<Any?> = when (entity) {
            is ChannelEntity -> with(entity) {
                listOf(id, playlistId, name, streamUrl, logoUrl, category, type, tvgId, tvgName, channelNumber,
                    isFavorite, lastWatchedAt, resumePositionMs, durationMs, catchupLabel, catchupDays, releaseYear,
                    plot, rating)
            }
            is PlaylistEntity -> with(entity) {
                listOf(id, name, type, sortOrder, isActive, lastSyncedAt, url, serverUrl, username, password, expiryDate)
            }
            is SeriesEntity -> with(entity) {
                listOf(id, playlistId, name, posterUrl, plot, category, rating, isFavorite, seriesIdRaw)
            }
            is EpisodeEntity -> with(entity) {
                listOf(id, seriesId, seasonNumber, episodeNumber, title, streamUrl, isWatched, resumePositionMs, durationMs)
            }
            is EpgEntity -> with(entity) { listOf(id, channelId, title, startTime, endTime) }
            else -> throw IllegalArgumentException("not an entity: $entity")
        }
        // Placeholders are 1-based. Booleans go in as 1 or 0 and Int and Long values as long, so a
        // channelNumber of 7 binds as 7L; every entity field is null, a string, a boolean or an
        // integer.
        values.forEachIndexed { i, value ->
            when (value) {
                null -> statement.bindNull(i + 1)
                is String -> statement.bindString(i + 1, value)
                is Boolean -> statement.bindLong(i + 1, if (value) 1L else 0L)
                is Number -> statement.bindLong(i + 1, value.toLong())
            }
        }
    }
}
