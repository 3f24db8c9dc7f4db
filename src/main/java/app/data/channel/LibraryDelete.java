package app.data.channel;

import L1.SeriesDaoImpl;

import app.util.p_2;

import com.ralbedex.playerpro.data.local.BtiDatabase_Impl;

import java.util.concurrent.Callable;

import y1.t;

/**
 * Runs a one-parameter statement of the SeriesDaoImpl with value bound at index 1. Kind 0 uses
 * keyStatement; every other kind uses secondKeyStatement. Returns p_2.a.
 */
public final class LibraryDelete implements Callable {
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
        switch (this.kind) {
            default: {
                final SeriesDaoImpl dao = this.id;
                final v2.e_2 statement = (SeriesDaoStatement) dao.secondKeyStatement;
                final t database = (BtiDatabase_Impl) dao.database;
                E1.j_2 sqlStatement = statement.a();
                sqlStatement.h(1, this.value);
                try {
                    database.c();
                    try {
                        sqlStatement.c();
                        // Reached only when execution succeeds. j() always follows, and the
                        // statement is handed back in the outer finally.
                        database.o();
                    }
                    finally {
                        database.j();
                    }
                }
                finally {
                    statement.j(sqlStatement);
                }
                return p_2.a;
            }
            case 0: {
                final SeriesDaoImpl episodeDao = this.id;
                final v2.e_2 statementEpisode = (SeriesDaoStatement) episodeDao.keyStatement;
                final t databaseEpisode = (BtiDatabase_Impl) episodeDao.database;
                E1.j_2 sqlStatementEpisode = statementEpisode.a();
                sqlStatementEpisode.h(1, this.value);
                try {
                    databaseEpisode.c();
                    try {
                        sqlStatementEpisode.c();
                        databaseEpisode.o();
                    }
                    finally {
                        databaseEpisode.j();
                    }
                }
                finally {
                    statementEpisode.j(sqlStatementEpisode);
                }
            }
        }
        return p_2.a;
    }
}
