/*
 * Runs one prebuilt Room query against the holder's database and turns the resulting cursor into a
 * Java value, with kind choosing both the result shape and when the query is released. Kind 0
 * yields a list of strings from the first column, kinds 1 to 4 and 7 yield lists of ChannelEntity
 * rows, kinds 5 and 6 yield an Integer from the first cell, and any other kind yields a single
 * ChannelEntity or null. Every branch closes its cursor in a finally block. The bound query is
 * released at the end of call for kind 6 and the single-row kind, and from finalize for kinds 0 to
 * 5 and 7, so the task owns the query from construction onward.
 */
package app.data.channel;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import com.ralbedex.playerpro.data.local.BtiDatabase_Impl;
import com.ralbedex.playerpro.data.local.entities.ChannelEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import dao.ChannelDaoImpl;
import dbutil.IconCache;

/**
 * Implemented as a raw Callable, so call returns a plain Object and the caller must know from kind
 * whether to cast the result to a List, an Integer or a ChannelEntity.
 */
public final class ChannelListQuery implements Callable {
    /**
     * Selects the branch in call and the release path in finalize; it is fixed at construction, so
     * a task's result shape never changes between calls.
     */
    public final int kind;
    /**
     * Supplies the database through its database field, which call casts to BtiDatabase_Impl on
     * every run; a holder whose database is another type fails each call with a ClassCastException
     * before any cursor is opened.
     */
    public final ChannelDaoImpl holder;
    /**
     * Already carries its SQL and bound arguments; this task never rebinds it, so each call
     * re-runs exactly what the caller set up. After call returns for kind 6 or the single-row
     * kind, this query has been released.
     */
    public final RoomSQLiteQuery query;

    /**
     * Stores the three values as given with no checks; a null holder only surfaces when call
     * dereferences it.
     */
    public ChannelListQuery(ChannelDaoImpl holder, RoomSQLiteQuery query, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Each case runs the query anew and opens its own cursor. An unmatched kind, negative
        // values and anything above 7 included, falls to the default single-row mapping rather
        // than failing.
        switch (this.kind) {
            case 0: {
                Cursor cursor = IconCache.query((BtiDatabase_Impl) this.holder.database, this.query);
                try {
                    // Capacity is taken from the row count only to avoid regrowth; an empty result
                    // still returns an empty list, never null.
                    ArrayList list = new ArrayList(cursor.getCount());
                    // Each moveToNext advances one row and returns false after the last, so a
                    // three-row result adds three strings.
                    while (cursor.moveToNext()) {
                        // Reads by position, not by name, so the query's first selected column
                        // must be the text wanted; for example a query selecting name, id returns
                        // the names.
                        list.add(cursor.getString(0));
                    }
                    // The list is built before the finally block closes the cursor, so closing
                    // cannot affect what is returned.
                    return list;
                } finally {
                    // Closes even when reading throws, but leaves the query bound for later calls;
                    // its release waits for finalize.
                    cursor.close();
                }
            }
            // Kinds 1 to 4 share identical mapping code and differ only in the query the caller
            // passed, so a change to ChannelEntity's constructor must be repeated in each of them,
            // in readChannels and in the default case.
            case 1: {
                Cursor cursor = IconCache.query((BtiDatabase_Impl) this.holder.database, this.query);
                try {
                    // All column positions are resolved by name once, before the row loop, so the
                    // SQL may select columns in any order or add extra ones; a missing column
                    // makes getColumnIndexOrThrow throw IllegalArgumentException before any row is
                    // read.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int playlistIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "playlist_id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int streamUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stream_url");
                    int logoUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "logo_url");
                    int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category");
                    int streamTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stream_type");
                    int tvgIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tvg_id");
                    int tvgNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tvg_name");
                    int channelNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channel_number");
                    int isFavoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_favorite");
                    int lastWatchedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_watched_at");
                    int resumePositionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "resume_position_ms");
                    int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration_ms");
                    int catchupTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "catchup_type");
                    int catchupDaysIndex = CursorUtil.getColumnIndexOrThrow(cursor, "catchup_days");
                    // This column name is camel case while the others use underscores, so the
                    // result set must carry a column spelled releaseYear exactly.
                    int releaseYearIndex = CursorUtil.getColumnIndexOrThrow(cursor, "releaseYear");
                    int plotIndex = CursorUtil.getColumnIndexOrThrow(cursor, "plot");
                    int ratingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rating");
                    // Used only to size the list; the loop itself is driven by moveToNext.
                    int count = cursor.getCount();
                    ArrayList list = new ArrayList(count);
                    while (cursor.moveToNext()) {
                        // These four columns are read without an isNull test and passed straight
                        // through, as are category and stream_type further on.
                        String id = cursor.getString(idIndex);
                        String playlistId = cursor.getString(playlistIdIndex);
                        String name = cursor.getString(nameIndex);
                        String streamUrl = cursor.getString(streamUrlIndex);
                        // The two branches differ only in the logo argument: a NULL logo_url
                        // passes null, otherwise its text. Every other nullable column has its own
                        // inline isNull test, so both branches build the same entity for the same
                        // row.
                        if (cursor.isNull(logoUrlIndex)) {
                            // Arguments follow the ChannelEntity constructor order. is_favorite
                            // becomes true for any nonzero value, e.g. 1 gives true and 0 gives
                            // false; last_watched_at and catchup_days become boxed values or null,
                            // while resume_position_ms and duration_ms are read as plain longs
                            // with no null test.
                            list.add(new ChannelEntity(id, playlistId, name, streamUrl, null, cursor.getString(categoryIndex), cursor.getString(streamTypeIndex), cursor.isNull(tvgIdIndex) ? null : cursor.getString(tvgIdIndex), cursor.isNull(tvgNameIndex) ? null : cursor.getString(tvgNameIndex), cursor.getInt(channelNumberIndex), cursor.getInt(isFavoriteIndex) != 0, cursor.isNull(lastWatchedAtIndex) ? null : Long.valueOf(cursor.getLong(lastWatchedAtIndex)), cursor.getLong(resumePositionIndex), cursor.getLong(durationIndex), cursor.isNull(catchupTypeIndex) ? null : cursor.getString(catchupTypeIndex), cursor.isNull(catchupDaysIndex) ? null : Integer.valueOf(cursor.getInt(catchupDaysIndex)), cursor.isNull(releaseYearIndex) ? null : cursor.getString(releaseYearIndex), cursor.isNull(plotIndex) ? null : cursor.getString(plotIndex), cursor.isNull(ratingIndex) ? null : cursor.getString(ratingIndex)));
                        } else {
                            list.add(new ChannelEntity(id, playlistId, name, streamUrl, cursor.getString(logoUrlIndex), cursor.getString(categoryIndex), cursor.getString(streamTypeIndex), cursor.isNull(tvgIdIndex) ? null : cursor.getString(tvgIdIndex), cursor.isNull(tvgNameIndex) ? null : cursor.getString(tvgNameIndex), cursor.getInt(channelNumberIndex), cursor.getInt(isFavoriteIndex) != 0, cursor.isNull(lastWatchedAtIndex) ? null : Long.valueOf(cursor.getLong(lastWatchedAtIndex)), cursor.getLong(resumePositionIndex), cursor.getLong(durationIndex), cursor.isNull(catchupTypeIndex) ? null : cursor.getString(catchupTypeIndex), cursor.isNull(catchupDaysIndex) ? null : Integer.valueOf(cursor.getInt(catchupDaysIndex)), cursor.isNull(releaseYearIndex) ? null : cursor.getString(releaseYearIndex), cursor.isNull(plotIndex) ? null : cursor.getString(plotIndex), cursor.isNull(ratingIndex) ? null : cursor.getString(ratingIndex)));
                        }
                    }
                    return list;
                } finally {
                    cursor.close();
                }
            }
            // Same mapping and rules as kind 1; only the supplied query tells this kind apart.
            case 2: {
                Cursor cursor = IconCache.query((BtiDatabase_Impl) this.holder.database, this.query);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int playlistIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "playlist_id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int streamUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stream_url");
                    int logoUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "logo_url");
                    int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category");
                    int streamTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stream_type");
                    int tvgIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tvg_id");
                    int tvgNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tvg_name");
                    int channelNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channel_number");
                    int isFavoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_favorite");
                    int lastWatchedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_watched_at");
                    int resumePositionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "resume_position_ms");
                    int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration_ms");
                    int catchupTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "catchup_type");
                    int catchupDaysIndex = CursorUtil.getColumnIndexOrThrow(cursor, "catchup_days");
                    int releaseYearIndex = CursorUtil.getColumnIndexOrThrow(cursor, "releaseYear");
                    int plotIndex = CursorUtil.getColumnIndexOrThrow(cursor, "plot");
                    int ratingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rating");
                    int count = cursor.getCount();
                    ArrayList list = new ArrayList(count);
                    while (cursor.moveToNext()) {
                        String id = cursor.getString(idIndex);
                        String playlistId = cursor.getString(playlistIdIndex);
                        String name = cursor.getString(nameIndex);
                        String streamUrl = cursor.getString(streamUrlIndex);
                        if (cursor.isNull(logoUrlIndex)) {
                            list.add(new ChannelEntity(id, playlistId, name, streamUrl, null, cursor.getString(categoryIndex), cursor.getString(streamTypeIndex), cursor.isNull(tvgIdIndex) ? null : cursor.getString(tvgIdIndex), cursor.isNull(tvgNameIndex) ? null : cursor.getString(tvgNameIndex), cursor.getInt(channelNumberIndex), cursor.getInt(isFavoriteIndex) != 0, cursor.isNull(lastWatchedAtIndex) ? null : Long.valueOf(cursor.getLong(lastWatchedAtIndex)), cursor.getLong(resumePositionIndex), cursor.getLong(durationIndex), cursor.isNull(catchupTypeIndex) ? null : cursor.getString(catchupTypeIndex), cursor.isNull(catchupDaysIndex) ? null : Integer.valueOf(cursor.getInt(catchupDaysIndex)), cursor.isNull(releaseYearIndex) ? null : cursor.getString(releaseYearIndex), cursor.isNull(plotIndex) ? null : cursor.getString(plotIndex), cursor.isNull(ratingIndex) ? null : cursor.getString(ratingIndex)));
                        } else {
                            list.add(new ChannelEntity(id, playlistId, name, streamUrl, cursor.getString(logoUrlIndex), cursor.getString(categoryIndex), cursor.getString(streamTypeIndex), cursor.isNull(tvgIdIndex) ? null : cursor.getString(tvgIdIndex), cursor.isNull(tvgNameIndex) ? null : cursor.getString(tvgNameIndex), cursor.getInt(channelNumberIndex), cursor.getInt(isFavoriteIndex) != 0, cursor.isNull(lastWatchedAtIndex) ? null : Long.valueOf(cursor.getLong(lastWatchedAtIndex)), cursor.getLong(resumePositionIndex), cursor.getLong(durationIndex), cursor.isNull(catchupTypeIndex) ? null : cursor.getString(catchupTypeIndex), cursor.isNull(catchupDaysIndex) ? null : Integer.valueOf(cursor.getInt(catchupDaysIndex)), cursor.isNull(releaseYearIndex) ? null : cursor.getString(releaseYearIndex), cursor.isNull(plotIndex) ? null : cursor.getString(plotIndex), cursor.isNull(ratingIndex) ? null : cursor.getString(ratingIndex)));
                        }
                    }
                    return list;
                } finally {
                    // As in kinds 0 and 1, only the cursor is closed here; the query stays bound
                    // until finalize.
                    cursor.close();
                }
            }
            // Same mapping again; a new column added to ChannelEntity needs its index lookup and
            // argument here too.
            case 3: {
                Cursor cursor = IconCache.query((BtiDatabase_Impl) this.holder.database, this.query);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int playlistIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "playlist_id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int streamUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stream_url");
                    int logoUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "logo_url");
                    int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category");
                    int streamTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stream_type");
                    int tvgIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tvg_id");
                    int tvgNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tvg_name");
                    int channelNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channel_number");
                    int isFavoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_favorite");
                    int lastWatchedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_watched_at");
                    int resumePositionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "resume_position_ms");
                    int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration_ms");
                    int catchupTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "catchup_type");
                    int catchupDaysIndex = CursorUtil.getColumnIndexOrThrow(cursor, "catchup_days");
                    int releaseYearIndex = CursorUtil.getColumnIndexOrThrow(cursor, "releaseYear");
                    int plotIndex = CursorUtil.getColumnIndexOrThrow(cursor, "plot");
                    int ratingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rating");
                    int count = cursor.getCount();
                    ArrayList list = new ArrayList(count);
                    while (cursor.moveToNext()) {
                        String id = cursor.getString(idIndex);
                        String playlistId = cursor.getString(playlistIdIndex);
                        String name = cursor.getString(nameIndex);
                        String streamUrl = cursor.getString(streamUrlIndex);
                        if (cursor.isNull(logoUrlIndex)) {
                            list.add(new ChannelEntity(id, playlistId, name, streamUrl, null, cursor.getString(categoryIndex), cursor.getString(streamTypeIndex), cursor.isNull(tvgIdIndex) ? null : cursor.getString(tvgIdIndex), cursor.isNull(tvgNameIndex) ? null : cursor.getString(tvgNameIndex), cursor.getInt(channelNumberIndex), cursor.getInt(isFavoriteIndex) != 0, cursor.isNull(lastWatchedAtIndex) ? null : Long.valueOf(cursor.getLong(lastWatchedAtIndex)), cursor.getLong(resumePositionIndex), cursor.getLong(durationIndex), cursor.isNull(catchupTypeIndex) ? null : cursor.getString(catchupTypeIndex), cursor.isNull(catchupDaysIndex) ? null : Integer.valueOf(cursor.getInt(catchupDaysIndex)), cursor.isNull(releaseYearIndex) ? null : cursor.getString(releaseYearIndex), cursor.isNull(plotIndex) ? null : cursor.getString(plotIndex), cursor.isNull(ratingIndex) ? null : cursor.getString(ratingIndex)));
                        } else {
                            list.add(new ChannelEntity(id, playlistId, name, streamUrl, cursor.getString(logoUrlIndex), cursor.getString(categoryIndex), cursor.getString(streamTypeIndex), cursor.isNull(tvgIdIndex) ? null : cursor.getString(tvgIdIndex), cursor.isNull(tvgNameIndex) ? null : cursor.getString(tvgNameIndex), cursor.getInt(channelNumberIndex), cursor.getInt(isFavoriteIndex) != 0, cursor.isNull(lastWatchedAtIndex) ? null : Long.valueOf(cursor.getLong(lastWatchedAtIndex)), cursor.getLong(resumePositionIndex), cursor.getLong(durationIndex), cursor.isNull(catchupTypeIndex) ? null : cursor.getString(catchupTypeIndex), cursor.isNull(catchupDaysIndex) ? null : Integer.valueOf(cursor.getInt(catchupDaysIndex)), cursor.isNull(releaseYearIndex) ? null : cursor.getString(releaseYearIndex), cursor.isNull(plotIndex) ? null : cursor.getString(plotIndex), cursor.isNull(ratingIndex) ? null : cursor.getString(ratingIndex)));
                        }
                    }
                    return list;
                } finally {
                    cursor.close();
                }
            }
            // Last of the inline list kinds; like kinds 0 to 3, it keeps its query after
            // returning.
            case 4: {
                Cursor cursor = IconCache.query((BtiDatabase_Impl) this.holder.database, this.query);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int playlistIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "playlist_id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int streamUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stream_url");
                    int logoUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "logo_url");
                    int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category");
                    int streamTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stream_type");
                    int tvgIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tvg_id");
                    int tvgNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tvg_name");
                    int channelNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channel_number");
                    int isFavoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_favorite");
                    int lastWatchedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_watched_at");
                    int resumePositionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "resume_position_ms");
                    int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration_ms");
                    int catchupTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "catchup_type");
                    int catchupDaysIndex = CursorUtil.getColumnIndexOrThrow(cursor, "catchup_days");
                    int releaseYearIndex = CursorUtil.getColumnIndexOrThrow(cursor, "releaseYear");
                    int plotIndex = CursorUtil.getColumnIndexOrThrow(cursor, "plot");
                    int ratingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rating");
                    int count = cursor.getCount();
                    ArrayList list = new ArrayList(count);
                    while (cursor.moveToNext()) {
                        String id = cursor.getString(idIndex);
                        String playlistId = cursor.getString(playlistIdIndex);
                        String name = cursor.getString(nameIndex);
                        String streamUrl = cursor.getString(streamUrlIndex);
                        if (cursor.isNull(logoUrlIndex)) {
                            list.add(new ChannelEntity(id, playlistId, name, streamUrl, null, cursor.getString(categoryIndex), cursor.getString(streamTypeIndex), cursor.isNull(tvgIdIndex) ? null : cursor.getString(tvgIdIndex), cursor.isNull(tvgNameIndex) ? null : cursor.getString(tvgNameIndex), cursor.getInt(channelNumberIndex), cursor.getInt(isFavoriteIndex) != 0, cursor.isNull(lastWatchedAtIndex) ? null : Long.valueOf(cursor.getLong(lastWatchedAtIndex)), cursor.getLong(resumePositionIndex), cursor.getLong(durationIndex), cursor.isNull(catchupTypeIndex) ? null : cursor.getString(catchupTypeIndex), cursor.isNull(catchupDaysIndex) ? null : Integer.valueOf(cursor.getInt(catchupDaysIndex)), cursor.isNull(releaseYearIndex) ? null : cursor.getString(releaseYearIndex), cursor.isNull(plotIndex) ? null : cursor.getString(plotIndex), cursor.isNull(ratingIndex) ? null : cursor.getString(ratingIndex)));
                        } else {
                            list.add(new ChannelEntity(id, playlistId, name, streamUrl, cursor.getString(logoUrlIndex), cursor.getString(categoryIndex), cursor.getString(streamTypeIndex), cursor.isNull(tvgIdIndex) ? null : cursor.getString(tvgIdIndex), cursor.isNull(tvgNameIndex) ? null : cursor.getString(tvgNameIndex), cursor.getInt(channelNumberIndex), cursor.getInt(isFavoriteIndex) != 0, cursor.isNull(lastWatchedAtIndex) ? null : Long.valueOf(cursor.getLong(lastWatchedAtIndex)), cursor.getLong(resumePositionIndex), cursor.getLong(durationIndex), cursor.isNull(catchupTypeIndex) ? null : cursor.getString(catchupTypeIndex), cursor.isNull(catchupDaysIndex) ? null : Integer.valueOf(cursor.getInt(catchupDaysIndex)), cursor.isNull(releaseYearIndex) ? null : cursor.getString(releaseYearIndex), cursor.isNull(plotIndex) ? null : cursor.getString(plotIndex), cursor.isNull(ratingIndex) ? null : cursor.getString(ratingIndex)));
                        }
                    }
                    return list;
                } finally {
                    cursor.close();
                }
            }
            // Takes the first column of the first row as an int; for example a single-row result
            // of 42 yields Integer 42, and no rows yields 0 rather than null. Rows after the first
            // are ignored.
            case 5: {
                Cursor cursor = IconCache.query((BtiDatabase_Impl) this.holder.database, this.query);
                try {
                    return Integer.valueOf(cursor.moveToFirst() ? cursor.getInt(0) : 0);
                } finally {
                    // The query stays bound so the task can run again; finalize releases it.
                    cursor.close();
                }
            }
            // Same read as kind 5, but this kind gives up its query as soon as the call finishes.
            case 6: {
                Cursor cursor = IconCache.query((BtiDatabase_Impl) this.holder.database, this.query);
                try {
                    return Integer.valueOf(cursor.moveToFirst() ? cursor.getInt(0) : 0);
                } finally {
                    cursor.close();
                    // Runs after the cursor is closed so nothing still reads from the query, and
                    // runs even when reading throws, so the query is released after the first call
                    // whatever its outcome.
                    this.query.release();
                }
            }
            case 7:
                // Delegates to readChannels, which builds the same ChannelEntity list as kinds 1
                // to 4; its query is kept and released by finalize.
                return readChannels();
            // Any kind not matched above lands here and returns at most one entity.
            default: {
                Cursor cursor = IconCache.query((BtiDatabase_Impl) this.holder.database, this.query);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int playlistIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "playlist_id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int streamUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stream_url");
                    int logoUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "logo_url");
                    int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category");
                    int streamTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stream_type");
                    int tvgIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tvg_id");
                    int tvgNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tvg_name");
                    int channelNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channel_number");
                    int isFavoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_favorite");
                    int lastWatchedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_watched_at");
                    int resumePositionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "resume_position_ms");
                    int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration_ms");
                    int catchupTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "catchup_type");
                    int catchupDaysIndex = CursorUtil.getColumnIndexOrThrow(cursor, "catchup_days");
                    int releaseYearIndex = CursorUtil.getColumnIndexOrThrow(cursor, "releaseYear");
                    int plotIndex = CursorUtil.getColumnIndexOrThrow(cursor, "plot");
                    int ratingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rating");
                    // Only the first row is mapped; no rows gives null, and further rows are
                    // ignored. The logo uses the same inline isNull test as the other nullable
                    // columns, so the entity matches what the list kinds would build for that row.
                    return cursor.moveToFirst() ? new ChannelEntity(cursor.getString(idIndex), cursor.getString(playlistIdIndex), cursor.getString(nameIndex), cursor.getString(streamUrlIndex), cursor.isNull(logoUrlIndex) ? null : cursor.getString(logoUrlIndex), cursor.getString(categoryIndex), cursor.getString(streamTypeIndex), cursor.isNull(tvgIdIndex) ? null : cursor.getString(tvgIdIndex), cursor.isNull(tvgNameIndex) ? null : cursor.getString(tvgNameIndex), cursor.getInt(channelNumberIndex), cursor.getInt(isFavoriteIndex) != 0, cursor.isNull(lastWatchedAtIndex) ? null : Long.valueOf(cursor.getLong(lastWatchedAtIndex)), cursor.getLong(resumePositionIndex), cursor.getLong(durationIndex), cursor.isNull(catchupTypeIndex) ? null : cursor.getString(catchupTypeIndex), cursor.isNull(catchupDaysIndex) ? null : Integer.valueOf(cursor.getInt(catchupDaysIndex)), cursor.isNull(releaseYearIndex) ? null : cursor.getString(releaseYearIndex), cursor.isNull(plotIndex) ? null : cursor.getString(plotIndex), cursor.isNull(ratingIndex) ? null : cursor.getString(ratingIndex)) : null;
                } finally {
                    cursor.close();
                    // Released after closing, as in kind 6; finalize skips this kind and calls
                    // super.finalize instead.
                    this.query.release();
                }
            }
        }
    }

    /**
     * Builds the ChannelEntity list for kind 7 with the same columns and null rules as kinds 1 to
     * 4, writing the logo through an inline isNull test instead of a separate branch. It closes
     * the cursor but leaves the query bound.
     */
    private final Object readChannels() {
        Cursor cursor = IconCache.query((BtiDatabase_Impl) this.holder.database, this.query);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int playlistIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "playlist_id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int streamUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stream_url");
            int logoUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "logo_url");
            int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category");
            int streamTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stream_type");
            int tvgIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tvg_id");
            int tvgNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tvg_name");
            int channelNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channel_number");
            int isFavoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_favorite");
            int lastWatchedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_watched_at");
            int resumePositionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "resume_position_ms");
            int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration_ms");
            int catchupTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "catchup_type");
            int catchupDaysIndex = CursorUtil.getColumnIndexOrThrow(cursor, "catchup_days");
            int releaseYearIndex = CursorUtil.getColumnIndexOrThrow(cursor, "releaseYear");
            int plotIndex = CursorUtil.getColumnIndexOrThrow(cursor, "plot");
            int ratingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rating");
            // Sized from the row count; zero rows give an empty list.
            ArrayList list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(new ChannelEntity(cursor.getString(idIndex), cursor.getString(playlistIdIndex), cursor.getString(nameIndex), cursor.getString(streamUrlIndex), cursor.isNull(logoUrlIndex) ? null : cursor.getString(logoUrlIndex), cursor.getString(categoryIndex), cursor.getString(streamTypeIndex), cursor.isNull(tvgIdIndex) ? null : cursor.getString(tvgIdIndex), cursor.isNull(tvgNameIndex) ? null : cursor.getString(tvgNameIndex), cursor.getInt(channelNumberIndex), cursor.getInt(isFavoriteIndex) != 0, cursor.isNull(lastWatchedAtIndex) ? null : Long.valueOf(cursor.getLong(lastWatchedAtIndex)), cursor.getLong(resumePositionIndex), cursor.getLong(durationIndex), cursor.isNull(catchupTypeIndex) ? null : cursor.getString(catchupTypeIndex), cursor.isNull(catchupDaysIndex) ? null : Integer.valueOf(cursor.getInt(catchupDaysIndex)), cursor.isNull(releaseYearIndex) ? null : cursor.getString(releaseYearIndex), cursor.isNull(plotIndex) ? null : cursor.getString(plotIndex), cursor.isNull(ratingIndex) ? null : cursor.getString(ratingIndex)));
            }
            return list;
        } finally {
            cursor.close();
        }
    }

    // Kind 6 and the single-row kind release the query right after running it;
    // the other kinds release it here, once the task is collected.
    @Override // java.lang.Object
    public void finalize() throws Throwable {
        // Only the default branch, which covers kind 6 and every unmatched kind, chains to
        // super.finalize; the releasing branches do not. Release here happens whenever the
        // collector finalizes the task, so the query stays held until then.
        switch (this.kind) {
            case 0:
                this.query.release();
                break;
            case 1:
                this.query.release();
                break;
            case 2:
                this.query.release();
                break;
            case 3:
                this.query.release();
                break;
            case 4:
                this.query.release();
                break;
            case 5:
                this.query.release();
                break;
            case 7:
                this.query.release();
                break;
            default:
                super.finalize();
                break;
        }
    }
}
