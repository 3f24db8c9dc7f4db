package app.data.channel;

import L1.SeriesDaoImpl;

import app.util.p_2;

import com.ralbedex.playerpro.data.local.BtiDatabase_Impl;

import java.util.concurrent.Callable;

import y1.t;

/**
 * Writes a key/value pair through the owner's pairStatement. Kind 0 expects a T1.ListSink owner;
 * any other kind expects a SeriesDaoImpl. Both return p_2.a.
 */
public final class LibraryUpdate implements Callable {
    public final String key;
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
        switch (this.kind) {
            case 0: {
                final T1.ListSink dao = (T1.ListSink) this.owner;
                final v2.e_2 statement = (T1.DaoStatement) dao.pairStatement;
                final t database = (BtiDatabase_Impl) dao.database;
                E1.j_2 sqlStatement = statement.a();
                // key goes to parameter 1 and value to parameter 2.
                sqlStatement.h(1, this.key);
                sqlStatement.h(2, this.value);
                try {
                    database.c();
                    try {
                        sqlStatement.c();
                        // Reached only when the statement runs without throwing; database.j()
                        // below runs either way.
                        database.o();
                    }
                    finally {
                        database.j();
                    }
                }
                finally {
                    // The acquired statement goes back to its source even when the write fails.
                    statement.j(sqlStatement);
                }
                return p_2.a;
            }
            default: {
                final SeriesDaoImpl seriesDao = (SeriesDaoImpl) this.owner;
                final v2.e_2 seriesStatement = (T1.DaoStatement) seriesDao.pairStatement;
                final t databaseSeries = (BtiDatabase_Impl) seriesDao.database;
                E1.j_2 seriesSqlStatement = seriesStatement.a();
                seriesSqlStatement.h(1, this.key);
                seriesSqlStatement.h(2, this.value);
                try {
                    databaseSeries.c();
                    try {
                        seriesSqlStatement.c();
                        databaseSeries.o();
                    }
                    finally {
                        databaseSeries.j();
                    }
                }
                finally {
                    seriesStatement.j(seriesSqlStatement);
                }
            }
        }
        return p_2.a;
    }
}
