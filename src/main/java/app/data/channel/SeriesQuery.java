/*
 * Runs a stored RoomSQLiteQuery on the SeriesDaoImpl's database and maps the Cursor by kind: kinds
 * 1, 2 and 3 return lists of SeriesEntity and kind 4 the first one or null, kind 6 a list of
 * EpisodeEntity, kind 0 a list of strings and kind 5 a list of integers from the first column, and
 * any other kind the first column of the first row as an Integer, or 0 with no rows. Every branch
 * closes its cursor in a finally. Only kind 4 and the default release the query inside call; for
 * kinds 0, 1, 2, 3, 5 and 6 finalize releases it instead.
 */
package app.data.channel;

import K1.H;

import app.dao.SeriesDaoImpl;

import android.database.Cursor;

import com.ralbedex.playerpro.data.local.BtiDatabase_Impl;
import com.ralbedex.playerpro.data.local.entities.EpisodeEntity;
import com.ralbedex.playerpro.data.local.entities.SeriesEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;

public final class SeriesQuery implements Callable {
    /**
     * Selects both the call branch and whether finalize releases the query.
     */
    public final int kind;
    /**
     * Holds the DAO, not an identifier; call reads its database field.
     */
    public final SeriesDaoImpl id;
    /**
     * The query every branch runs; depending on kind it is released either in call or in finalize,
     * never in both.
     */
    public final RoomSQLiteQuery value;

    public SeriesQuery(final SeriesDaoImpl id, final RoomSQLiteQuery value, final int n) {
        this.kind = n;
        this.id = id;
        this.value = value;
    }

    @Override
    public final Object call() {
        // Cases carry no braces or breaks: their locals share one scope and so need distinct
        // names, and fall-through cannot happen because every case returns from inside its try.
        // Label order does not matter; default catches 7 and above and all negatives.
        switch (this.kind) {
            default:
                final BtiDatabase_Impl roomDatabase = (BtiDatabase_Impl) this.id.database;
                // The Cursor from H.U is closed in each branch's finally whether mapping succeeds
                // or throws.
                final Cursor query = H.U(roomDatabase, this.value);
                try {
                    // Reads the first column by position rather than by name; with no rows the
                    // result is 0, so an empty result and a stored 0 look the same to the caller.
                    int columnIndexSeries = 0;
                    Integer valueOf;
                    if (query.moveToFirst()) {
                        valueOf = query.getInt(columnIndexSeries);
                    }
                    else {
                        valueOf = 0;
                    }
                    return valueOf;
                }
                finally {
                    query.close();
                    // Released after the cursor closes, so this branch leaves nothing for
                    // finalize.
                    this.value.release();
                }
            case 6:
                final BtiDatabase_Impl roomDatabaseEpisode = (BtiDatabase_Impl) this.id.database;
                final Cursor queryEpisode = H.U(roomDatabaseEpisode, this.value);
                try {
                    // Episode columns by name: id and series_id are strings, season_number and
                    // episode_number ints, title and stream_url strings with no null check,
                    // is_watched is true for any nonzero value, and the two _ms columns are longs.
                    final int columnIndexEpisode = J1.b_2.H(queryEpisode, "id");
                    final int columnIndexEpisode2 = J1.b_2.H(queryEpisode, "series_id");
                    final int columnIndexEpisode3 = J1.b_2.H(queryEpisode, "season_number");
                    final int episodeNumberIndex = J1.b_2.H(queryEpisode, "episode_number");
                    final int columnIndexEpisode4 = J1.b_2.H(queryEpisode, "title");
                    final int columnIndexEpisode5 = J1.b_2.H(queryEpisode,"stream_url");
                    final int columnIndexEpisode6 = J1.b_2.H(queryEpisode, "is_watched");
                    final int columnIndexEpisode7 = J1.b_2.H(queryEpisode, "resume_position_ms");
                    final int columnIndexEpisode8 = J1.b_2.H(queryEpisode, "duration_ms");
                    // Capacity from getCount, so adding one entry per row never regrows the list.
                    final ArrayList list3 = new ArrayList(queryEpisode.getCount());
                    while (queryEpisode.moveToNext()) {
                        // Constructor arguments follow the order of the lookups above.
                        list3.add(new EpisodeEntity(queryEpisode.getString(columnIndexEpisode), queryEpisode.getString(columnIndexEpisode2), queryEpisode.getInt(columnIndexEpisode3), queryEpisode.getInt(episodeNumberIndex), queryEpisode.getString(columnIndexEpisode4), queryEpisode.getString(columnIndexEpisode5), queryEpisode.getInt(columnIndexEpisode6) != 0,queryEpisode.getLong(columnIndexEpisode7), queryEpisode.getLong(columnIndexEpisode8)));
                    }
                    // Returning inside the try still runs the finally, so the cursor is closed
                    // after the list is built.
                    return list3;
                }
                finally {
                    // Closes the cursor only; for kind 6 the query is released in finalize.
                    queryEpisode.close();
                }
            case 5:
                final BtiDatabase_Impl roomDatabaseEpisodeSeason = (BtiDatabase_Impl) this.id.database;
                final Cursor queryEpisodeSeason = H.U(roomDatabaseEpisodeSeason, this.value);
                try {
                    // Like the default branch, kind 5 uses the first column by position, but keeps
                    // every row.
                    final ArrayList list2 = new ArrayList(queryEpisodeSeason.getCount());
                    while (queryEpisodeSeason.moveToNext()) {
                        // Each row contributes its first column as a boxed Integer; rows holding
                        // 1, 2, 2 give the list [1, 2, 2], duplicates kept.
                        list2.add(queryEpisodeSeason.getInt(0));
                    }
                    return list2;
                }
                finally {
                    queryEpisodeSeason.close();
                }
            case 4:
                final BtiDatabase_Impl roomDatabaseSeries = (BtiDatabase_Impl) this.id.database;
                final Cursor query3 = H.U(roomDatabaseSeries, this.value);
                try {
                    // Series columns are found by exact name, including coverUrl in camel case;
                    // renaming a column in the query means changing the string here.
                    final int columnIndexSeries2 = J1.b_2.H(query3, "id");
                    final int columnIndexSeries3 = J1.b_2.H(query3, "playlist_id");
                    final int columnIndexSeries4 = J1.b_2.H(query3, "title");
                    final int columnIndexSeries5 = J1.b_2.H(query3, "coverUrl");
                    final int columnIndexSeries6 = J1.b_2.H(query3, "plot");
                    final int columnIndexSeries7 = J1.b_2.H(query3, "category");
                    final int columnIndexSeries8 = J1.b_2.H(query3, "rating");
                    final int columnIndexSeries9 = J1.b_2.H(query3, "is_favorite");
                    final int columnIndexSeries10 = J1.b_2.H(query3, "series_id_raw");
                    SeriesEntity seriesEntity;
                    // Only the first row counts: several rows yield the first, none yield null.
                    if (query3.moveToFirst()) {
                        // coverUrl, plot, rating and series_id_raw turn SQL NULL into null; id,
                        // playlist_id, title and category are read without a check; is_favorite is
                        // true for any nonzero value.
                        seriesEntity = new SeriesEntity(query3.getString(columnIndexSeries2), query3.getString(columnIndexSeries3), query3.getString(columnIndexSeries4), query3.isNull(columnIndexSeries5) ? null : query3.getString(columnIndexSeries5), query3.isNull(columnIndexSeries6) ? null : query3.getString(columnIndexSeries6), query3.getString(columnIndexSeries7), query3.isNull(columnIndexSeries8) ? null: query3.getString(columnIndexSeries8), query3.getInt(columnIndexSeries9) != 0, query3.isNull(columnIndexSeries10) ? null : query3.getString(columnIndexSeries10));
                    }
                    else {
                        seriesEntity = null;
                    }
                    return seriesEntity;
                }
                finally {
                    query3.close();
                    // Kind 4 releases its query here, so finalize has nothing to release for it.
                    this.value.release();
                }
            // Kinds 3, 2 and 1 apply kind 4's mapping to every row and return a list, empty when
            // there are no rows; their three branches are identical.
            case 3:
                final BtiDatabase_Impl roomDatabaseSeriesList = (BtiDatabase_Impl) this.id.database;
                final Cursor querySeriesList = H.U(roomDatabaseSeriesList, this.value);
                try {
                    final int columnIndexSeriesList2 = J1.b_2.H(querySeriesList, "id");
                    final int columnIndexSeriesList3 = J1.b_2.H(querySeriesList, "playlist_id");
                    final int columnIndexSeriesList4 = J1.b_2.H(querySeriesList, "title");
                    final int columnIndexSeriesList5 = J1.b_2.H(querySeriesList, "coverUrl");
                    final int columnIndexSeriesList6 = J1.b_2.H(querySeriesList, "plot");
                    final int columnIndexSeriesList7 = J1.b_2.H(querySeriesList, "category");
                    final int columnIndexSeriesList8 = J1.b_2.H(querySeriesList, "rating");
                    final int columnIndexSeriesList9 = J1.b_2.H(querySeriesList, "is_favorite");
                    final int columnIndexSeriesList10 = J1.b_2.H(querySeriesList, "series_id_raw");
                    final ArrayList list2Series = new ArrayList(querySeriesList.getCount());
                    while (querySeriesList.moveToNext()) {
                        list2Series.add(new SeriesEntity(querySeriesList.getString(columnIndexSeriesList2), querySeriesList.getString(columnIndexSeriesList3), querySeriesList.getString(columnIndexSeriesList4), querySeriesList.isNull(columnIndexSeriesList5) ? null : querySeriesList.getString(columnIndexSeriesList5), querySeriesList.isNull(columnIndexSeriesList6) ? null : querySeriesList.getString(columnIndexSeriesList6), querySeriesList.getString(columnIndexSeriesList7), querySeriesList.isNull(columnIndexSeriesList8) ? null : querySeriesList.getString(columnIndexSeriesList8), querySeriesList.getInt(columnIndexSeriesList9) != 0, querySeriesList.isNull(columnIndexSeriesList10) ? null : querySeriesList.getString(columnIndexSeriesList10)));
                    }
                    return list2Series;
                }
                finally {
                    // Closes the cursor but leaves the query unreleased; finalize releases it for
                    // kinds 3, 2 and 1.
                    querySeriesList.close();
                }
            // Same mapping and cleanup as kind 3.
            case 2:
                final BtiDatabase_Impl roomDatabaseSeasons = (BtiDatabase_Impl) this.id.database;
                final Cursor querySeason = H.U(roomDatabaseSeasons, this.value);
                try {
                    final int columnIndexSeason1 = J1.b_2.H(querySeason, "id");
                    final int columnIndexSeason2 = J1.b_2.H(querySeason, "playlist_id");
                    final int columnIndexSeason3 = J1.b_2.H(querySeason, "title");
                    final int columnIndexSeason4 = J1.b_2.H(querySeason, "coverUrl");
                    final int columnIndexSeason5 = J1.b_2.H(querySeason, "plot");
                    final int columnIndexSeason6 = J1.b_2.H(querySeason, "category");
                    final int columnIndexSeason7 = J1.b_2.H(querySeason, "rating");
                    final int columnIndexSeason8 = J1.b_2.H(querySeason, "is_favorite");
                    final int columnIndexSeason9 = J1.b_2.H(querySeason, "series_id_raw");
                    final ArrayList list2Season = new ArrayList(querySeason.getCount());
                    while (querySeason.moveToNext()) {
                        list2Season.add(new SeriesEntity(querySeason.getString(columnIndexSeason1), querySeason.getString(columnIndexSeason2), querySeason.getString(columnIndexSeason3), querySeason.isNull(columnIndexSeason4) ? null : querySeason.getString(columnIndexSeason4), querySeason.isNull(columnIndexSeason5) ? null : querySeason.getString(columnIndexSeason5), querySeason.getString(columnIndexSeason6), querySeason.isNull(columnIndexSeason7) ? null : querySeason.getString(columnIndexSeason7), querySeason.getInt(columnIndexSeason8) != 0, querySeason.isNull(columnIndexSeason9) ? null : querySeason.getString(columnIndexSeason9)));
                    }
                    return list2Season;
                }
                finally {
                    querySeason.close();
                }
            case 1:
                final BtiDatabase_Impl txtSeasons = (BtiDatabase_Impl) this.id.database;
                final Cursor queryTxtSeasons = H.U(txtSeasons, this.value);
                try {
                    final int columnIndexTxtSeasons1 = J1.b_2.H(queryTxtSeasons, "id");
                    final int columnIndexTxtSeasons2 = J1.b_2.H(queryTxtSeasons, "playlist_id");
                    final int columnIndexTxtSeasons3 = J1.b_2.H(queryTxtSeasons, "title");
                    final int columnIndexTxtSeasons4 = J1.b_2.H(queryTxtSeasons, "coverUrl");
                    final int columnIndexTxtSeasons5 = J1.b_2.H(queryTxtSeasons, "plot");
                    final int columnIndexTxtSeasons6 = J1.b_2.H(queryTxtSeasons, "category");
                    final int columnIndexTxtSeasons7 = J1.b_2.H(queryTxtSeasons, "rating");
                    final int columnIndexTxtSeasons8 = J1.b_2.H(queryTxtSeasons, "is_favorite");
                    final int columnIndexTxtSeasons9 = J1.b_2.H(queryTxtSeasons, "series_id_raw");
                    final ArrayList list2TxtSeasons = new ArrayList(queryTxtSeasons.getCount());
                    while (queryTxtSeasons.moveToNext()) {
                        list2TxtSeasons.add(new SeriesEntity(queryTxtSeasons.getString(columnIndexTxtSeasons1), queryTxtSeasons.getString(columnIndexTxtSeasons2), queryTxtSeasons.getString(columnIndexTxtSeasons3), queryTxtSeasons.isNull(columnIndexTxtSeasons4) ? null : queryTxtSeasons.getString(columnIndexTxtSeasons4), queryTxtSeasons.isNull(columnIndexTxtSeasons5) ? null : queryTxtSeasons.getString(columnIndexTxtSeasons5), queryTxtSeasons.getString(columnIndexTxtSeasons6), queryTxtSeasons.isNull(columnIndexTxtSeasons7) ? null : queryTxtSeasons.getString(columnIndexTxtSeasons7), queryTxtSeasons.getInt(columnIndexTxtSeasons8) != 0, queryTxtSeasons.isNull(columnIndexTxtSeasons9) ? null : queryTxtSeasons.getString(columnIndexTxtSeasons9)));
                    }
                    return list2TxtSeasons;
                }
                finally {
                    queryTxtSeasons.close();
                }
            case 0:
                final BtiDatabase_Impl roomDatabaseEpisodeAll = (BtiDatabase_Impl) this.id.database;
                final Cursor queryEpisodeAll = H.U(roomDatabaseEpisodeAll, this.value);
                try {
                    // Like kind 5 but reads strings; an empty result gives an empty list, never
                    // null.
                    final ArrayList list3a = new ArrayList(queryEpisodeAll.getCount());
                    while (queryEpisodeAll.moveToNext()) {
                        // Collects the first column of each row as a string, keeping row order and
                        // duplicates.
                        list3a.add(queryEpisodeAll.getString(0));
                    }
                    return list3a;
                }
                finally {
                    // The query for kind 0 is released in finalize, not here.
                    queryEpisodeAll.close();
                }
        }
    }

    @Override
    public void finalize() throws Throwable {
        // Releases the query for exactly the kinds whose call branch does not; kind 4 and all
        // other values fall to default, which calls super.finalize and releases nothing.
        switch (this.kind) {
            default:
                super.finalize();
                break;
            case 0: {
                this.value.release();
                break;
            }
            case 1: {
                this.value.release();
                break;
            }
            case 2: {
                this.value.release();
                break;
            }
            case 3: {
                this.value.release();
                break;
            }
            case 5: {
                this.value.release();
                break;
            }
            case 6: {
                this.value.release();
                break;
            }
        }
    }
}
