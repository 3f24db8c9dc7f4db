/*
 * Turns the rows of a stored RoomSQLiteQuery, run on the ChannelDaoImpl's database, into
 * PlaylistEntity values: kinds 0 and 1 return an ArrayList with one entity per row, and any other
 * kind returns the first row as an entity or null when there are none. Each branch looks up column
 * indexes by name once, walks the Cursor and closes it in a finally. Kinds differ in when the
 * query is released: kind 1 and the default release it at the end of each call, while kind 0
 * leaves it to finalize.
 */
package app.data.channel;

import K1.H;

import android.database.Cursor;

import com.ralbedex.playerpro.data.local.BtiDatabase_Impl;
import com.ralbedex.playerpro.data.local.entities.PlaylistEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;

public final class PlaylistQuery implements Callable {
    public final int kind;
    /**
     * Holds the DAO rather than a database; call reads its database field and casts it to
     * BtiDatabase_Impl.
     */
    public final dao.ChannelDaoImpl database;
    public final RoomSQLiteQuery statement;

    public PlaylistQuery(dao.ChannelDaoImpl channelDao_Impl, RoomSQLiteQuery roomSqlQuery, final int kind) {
        this.kind = kind;
        this.database = channelDao_Impl;
        this.statement = roomSqlQuery;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                final BtiDatabase_Impl roomDatabase = (BtiDatabase_Impl) this.database.database;
                // The Cursor from H.U is closed in the finally whether mapping succeeds or throws.
                final Cursor query = H.U(roomDatabase, this.statement);
                try {
                    // The local names do not match their columns: each variable holds the index of
                    // the quoted column, and the constructor reads them in this same order.
                    final int channelId = J1.b_2.H(query, "id");
                    final int channelStreamId = J1.b_2.H(query, "name");
                    final int channelStreamType = J1.b_2.H(query, "type");
                    final int channelName = J1.b_2.H(query, "sort_order");
                    final int categoryName = J1.b_2.H(query, "is_active");
                    final int categoryId = J1.b_2.H(query, "last_synced_at");
                    final int channelStreamUrl = J1.b_2.H(query, "url");
                    final int channelLogo = J1.b_2.H(query, "server_url");
                    final int channelRating = J1.b_2.H(query, "username");
                    final int channelIsFavorite = J1.b_2.H(query, "password");
                    final int channelIsAdult = J1.b_2.H(query, "expiry_date");
                    // Sized from getCount so the list does not regrow while rows are added.
                    final ArrayList list = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        // id, name and type are read without a null check; sort_order is an int,
                        // is_active becomes true for any nonzero value (0 gives false, 1 or 2 give
                        // true), last_synced_at is a long, and the last five columns turn SQL NULL
                        // into null.
                        final PlaylistEntity e = new PlaylistEntity(query.getString(channelId), query.getString(channelStreamId), query.getString(channelStreamType), query.getInt(channelName), query.getInt(categoryName) != 0, query.getLong(categoryId), query.isNull(channelStreamUrl) ? null : query.getString(channelStreamUrl), query.isNull(channelLogo) ? null : query.getString(channelLogo), query.isNull(channelRating) ? null : query.getString(channelRating), query.isNull(channelIsFavorite) ? null : query.getString(channelIsFavorite), query.isNull(channelIsAdult) ? null : query.getString(channelIsAdult));
                        list.add(e);
                    }
                    // Returning inside the try still runs the finally, so the cursor is closed
                    // after the list is built.
                    return list;
                }
                finally {
                    // Closes the cursor but leaves the query unreleased; for kind 0 that happens
                    // only in finalize.
                    query.close();
                }
            }
            case 1: {
                final BtiDatabase_Impl roomDatabase2 = (BtiDatabase_Impl) this.database.database;
                final Cursor query2 = H.U(roomDatabase2, this.statement);
                try {
                    final int channelId2 = J1.b_2.H(query2, "id");
                    final int channelStreamId2 = J1.b_2.H(query2, "name");
                    final int channelStreamType2 = J1.b_2.H(query2, "type");
                    final int channelName2 = J1.b_2.H(query2, "sort_order");
                    final int categoryName2 = J1.b_2.H(query2, "is_active");
                    final int categoryId2 = J1.b_2.H(query2, "last_synced_at");
                    final int channelStreamUrl2 = J1.b_2.H(query2, "url");
                    final int channelLogo2 = J1.b_2.H(query2, "server_url");
                    final int channelRating2 = J1.b_2.H(query2, "username");
                    final int channelIsFavorite2 = J1.b_2.H(query2, "password");
                    final int channelIsAdult2 = J1.b_2.H(query2, "expiry_date");
                    final ArrayList list2 = new ArrayList(query2.getCount());
                    while (query2.moveToNext()) {
                        final PlaylistEntity e2 = new PlaylistEntity(query2.getString(channelId2), query2.getString(channelStreamId2), query2.getString(channelStreamType2), query2.getInt(channelName2), query2.getInt(categoryName2) != 0, query2.getLong(categoryId2), query2.isNull(channelStreamUrl2) ? null : query2.getString(channelStreamUrl2), query2.isNull(channelLogo2) ? null : query2.getString(channelLogo2), query2.isNull(channelRating2) ? null : query2.getString(channelRating2), query2.isNull(channelIsFavorite2) ? null : query2.getString(channelIsFavorite2), query2.isNull(channelIsAdult2) ? null : query2.getString(channelIsAdult2));
                        list2.add(e2);
                    }
                    return list2;
                }
                finally {
                    query2.close();
                    // Released after the cursor closes, on both normal return and exception.
                    this.statement.release();
                }
            }
            default: {
                final BtiDatabase_Impl roomDatabase3 = (BtiDatabase_Impl) this.database.database;
                final Cursor query3 = H.U(roomDatabase3, this.statement);
                try {
                    final int channelId3 = J1.b_2.H(query3, "id");
                    final int channelStreamId3 = J1.b_2.H(query3, "name");
                    final int channelStreamType3 = J1.b_2.H(query3, "type");
                    final int channelName3 = J1.b_2.H(query3, "sort_order");
                    final int categoryName3 = J1.b_2.H(query3, "is_active");
                    final int categoryId3 = J1.b_2.H(query3, "last_synced_at");
                    final int channelStreamUrl3 = J1.b_2.H(query3, "url");
                    final int channelLogo3 = J1.b_2.H(query3, "server_url");
                    final int channelRating3 = J1.b_2.H(query3, "username");
                    final int channelIsFavorite3 = J1.b_2.H(query3, "password");
                    final int channelIsAdult3 = J1.b_2.H(query3, "expiry_date");
                    PlaylistEntity e3;
                    // Only the first row is read: three matching rows yield the entity for the
                    // first, and no rows yield null rather than an error.
                    if (query3.moveToFirst()) {
                        e3 = new PlaylistEntity(query3.getString(channelId3), query3.getString(channelStreamId3), query3.getString(channelStreamType3), query3.getInt(channelName3), query3.getInt(categoryName3) != 0, query3.getLong(categoryId3), query3.isNull(channelStreamUrl3) ? null : query3.getString(channelStreamUrl3), query3.isNull(channelLogo3) ? null : query3.getString(channelLogo3), query3.isNull(channelRating3) ? null : query3.getString(channelRating3), query3.isNull(channelIsFavorite3) ? null : query3.getString(channelIsFavorite3), query3.isNull(channelIsAdult3) ? null : query3.getString(channelIsAdult3));
                    }
                    else {
                        e3 = null;
                    }
                    return e3;
                }
                finally {
                    query3.close();
                    this.statement.release();
                }
            }
        }
    }

    @Override
    public void finalize() throws Throwable {
        // Only kind 0 releases the query here, matching the one call branch that does not; it
        // skips super.finalize, which for Object does nothing.
        switch (this.kind) {
            default: {
                super.finalize();
                break;
            }
            case 0: {
                this.statement.release();
                break;
            }
        }
    }
}
