/*
 * Applies an update or delete through a prepared statement the owner holds, with one long bound to
 * it, committing only when execution succeeds.
 */
package app.data.channel;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralbedex.playerpro.data.local.BtiDatabase_Impl;

import java.util.concurrent.Callable;

import dao.UpdateStatement;
import kotlin.Unit;

/**
 * Runs the owner's update with cutoffTime bound as its only argument, inside one transaction.
 */
public final class EpgPurgeTask implements Callable {
    public final long cutoffTime;
    public final EpgDao owner;

    public EpgPurgeTask(EpgDao owner, long cutoffTime) {
        this.owner = owner;
        this.cutoffTime = cutoffTime;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Both casts run before a statement is acquired, so a wrong owner type fails with nothing
        // to hand back.
        RoomDatabase database = (BtiDatabase_Impl) this.owner.first;
        UpdateStatement statement = (UpdateStatement) this.owner.second;
        SupportSQLiteStatement sqlStatement = statement.acquire();
        sqlStatement.bindLong(1, this.cutoffTime);
        try {
            database.beginTransaction();
            try {
                // A throw here skips setTransactionSuccessful, so endTransaction rolls back, and
                // the outer finally still returns the statement.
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
