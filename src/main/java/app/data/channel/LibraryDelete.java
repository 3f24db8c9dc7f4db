/*
 * Acquires a statement from the chosen UpdateStatement, binds the value, runs executeUpdateDelete
 * inside a transaction on the DAO's database and releases the statement afterwards; the two
 * branches differ only in which statement they take.
 */
package app.data.channel;

import app.dao.SeriesDaoImpl;

import kotlin.Unit;


import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import dao.UpdateStatement;

/**
 * Runs a one-parameter statement of the SeriesDaoImpl with value bound at index 1. Kind 0 uses
 * keyStatement; every other kind uses secondKeyStatement. Returns Unit.INSTANCE.
 */
public final class LibraryDelete implements Callable {
    /**
     * Holds the DAO whose database and statements are used, not a row identifier.
     */
    public final SeriesDaoImpl id;
    public final int kind;
    public final String value;

    public LibraryDelete(final SeriesDaoImpl id, final String value, final int kind) {
        this.kind = kind;
        this.id = id;
        this.value = value;
    }

    @Override
    public final Object call() {
        // Label order does not matter: kind 0 selects case 0 even though default is written first,
        // and every other value, negative included, takes default.
        switch (this.kind) {
            default: {
                final SeriesDaoImpl dao = this.id;
                final UpdateStatement statement = dao.secondKeyStatement;
                final RoomDatabase database = dao.database;
                // Acquired before the outer try, whose finally hands it back even when the
                // transaction or the update throws.
                SupportSQLiteStatement sqlStatement = statement.acquire();
                sqlStatement.bindString(1, this.value);
                try {
                    // Begun inside the outer try so a failure to start the transaction still
                    // releases the statement.
                    database.beginTransaction();
                    try {
                        sqlStatement.executeUpdateDelete();
                        // Reached only when executeUpdateDelete returns normally; without it,
                        // endTransaction rolls the write back instead of committing.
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
            case 0: {
                final SeriesDaoImpl episodeDao = this.id;
                final UpdateStatement statementEpisode = episodeDao.keyStatement;
                final RoomDatabase databaseEpisode = episodeDao.database;
                SupportSQLiteStatement sqlStatementEpisode = statementEpisode.acquire();
                sqlStatementEpisode.bindString(1, this.value);
                try {
                    databaseEpisode.beginTransaction();
                    try {
                        sqlStatementEpisode.executeUpdateDelete();
                        databaseEpisode.setTransactionSuccessful();
                    }
                    finally {
                        databaseEpisode.endTransaction();
                    }
                }
                finally {
                    statementEpisode.release(sqlStatementEpisode);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
