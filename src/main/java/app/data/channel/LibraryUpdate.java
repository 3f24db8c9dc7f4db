/*
 * Acquires the owner's pairStatement, binds key and value, runs it inside a transaction on the
 * owner's database and hands the statement back; both branches do the same steps and differ only
 * in the owner type they cast to.
 */
package app.data.channel;

import app.dao.SeriesDaoImpl;

import kotlin.Unit;


import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import dao.UpdateStatement;

/**
 * Writes a key/value pair through the owner's pairStatement. Kind 0 expects a dao.ChannelDaoImpl owner;
 * any other kind expects a SeriesDaoImpl. Both return Unit.INSTANCE.
 */
public final class LibraryUpdate implements Callable {
    public final String key;
    /**
     * Its runtime type must match kind, or the cast in call throws ClassCastException before any
     * statement is acquired.
     */
    public final Object owner;
    public final String value;
    public final int kind;

    public LibraryUpdate(String key, String value, final int kind, final Object owner) {
        this.kind = kind;
        this.owner = owner;
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object call() {
        // Any kind other than 0, negative included, takes the SeriesDaoImpl branch.
        switch (this.kind) {
            case 0: {
                final dao.ChannelDaoImpl dao = (dao.ChannelDaoImpl) this.owner;
                final UpdateStatement statement = dao.pairStatement;
                final RoomDatabase database = dao.database;
                SupportSQLiteStatement sqlStatement = statement.acquire();
                // Key is parameter 1 and value parameter 2, so the statement's placeholders must
                // appear in that order.
                sqlStatement.bindString(1, this.key);
                sqlStatement.bindString(2, this.value);
                try {
                    // Opened inside the outer try so the statement is released even if the
                    // transaction fails to start.
                    database.beginTransaction();
                    try {
                        sqlStatement.executeUpdateDelete();
                        // Only reached if the update returns normally; otherwise endTransaction
                        // rolls the write back.
                        database.setTransactionSuccessful();
                    }
                    finally {
                        database.endTransaction();
                    }
                }
                finally {
                    statement.release(sqlStatement);
                }
                return Unit.INSTANCE;
            }
            default: {
                final SeriesDaoImpl seriesDao = (SeriesDaoImpl) this.owner;
                final UpdateStatement seriesStatement = seriesDao.pairStatement;
                final RoomDatabase databaseSeries = seriesDao.database;
                SupportSQLiteStatement seriesSqlStatement = seriesStatement.acquire();
                seriesSqlStatement.bindString(1, this.key);
                seriesSqlStatement.bindString(2, this.value);
                try {
                    databaseSeries.beginTransaction();
                    try {
                        seriesSqlStatement.executeUpdateDelete();
                        databaseSeries.setTransactionSuccessful();
                    }
                    finally {
                        databaseSeries.endTransaction();
                    }
                }
                finally {
                    seriesStatement.release(seriesSqlStatement);
                }
            }
        }
        // The default branch falls out of the switch to here; case 0 has already returned.
        return Unit.INSTANCE;
    }
}
