/*
 * Sets or clears one flag on a single row through a prepared statement borrowed from the owner,
 * returning Unit once the change is committed.
 */
package app.data.channel;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;


import java.util.concurrent.Callable;

import dao.ChannelDaoImpl;
import dao.UpdateStatement;
import kotlin.Unit;
import app.dao.SeriesDaoImpl;

/**
 * Writes one boolean flag for the row keyed by value, inside its own transaction. Kind 0 expects a
 * ChannelDaoImpl owner; every other kind expects a SeriesDaoImpl. A mismatch fails with a
 * ClassCastException.
 */
public final class FlagUpdateTask implements Callable {
    /**
     * Picks the owner type, and with it which flagStatement and database are used; any value other
     * than 0 takes the series path.
     */
    public final int kind;
    public final boolean flag;
    public final Object owner;
    public final String value;

    public FlagUpdateTask(int kind, Object owner, String value, boolean flag) {
        this.kind = kind;
        this.owner = owner;
        this.flag = flag;
        this.value = value;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0: {
                UpdateStatement statement = ((ChannelDaoImpl) this.owner).flagStatement;
                RoomDatabase database = ((ChannelDaoImpl) this.owner).database;
                SupportSQLiteStatement sqlStatement = statement.acquire();
                // The flag becomes 1 for true and 0 for false in the first placeholder, and value
                // fills the second, so the statement's SQL must list the flag before the key.
                sqlStatement.bindLong(1, this.flag ? 1L : 0L);
                sqlStatement.bindString(2, this.value);
                try {
                    database.beginTransaction();
                    try {
                        // A throw here skips setTransactionSuccessful, so endTransaction rolls
                        // back; the outer finally still hands the statement back to its
                        // UpdateStatement.
                        sqlStatement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    statement.release(sqlStatement);
                }
            }
            // Mirrors kind 0 step for step, using the SeriesDaoImpl's statement and database.
            default: {
                UpdateStatement statement = ((SeriesDaoImpl) this.owner).flagStatement;
                RoomDatabase database = ((SeriesDaoImpl) this.owner).database;
                SupportSQLiteStatement sqlStatement = statement.acquire();
                sqlStatement.bindLong(1, this.flag ? 1L : 0L);
                sqlStatement.bindString(2, this.value);
                try {
                    database.beginTransaction();
                    try {
                        sqlStatement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    statement.release(sqlStatement);
                }
            }
        }
    }
}
