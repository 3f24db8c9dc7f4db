/*
 * Holds the database in first and, in second, a dao.UpdateStatement built on it with code 24.
 */
package app.data.channel;

import com.ralbedex.playerpro.data.local.BtiDatabase_Impl;

public final class EpgDao {
    public final Object first;
    public final Object second;

    public EpgDao(BtiDatabase_Impl database) {
        this.first = database;
        new dao.DaoAdapter(database, 8);
        this.second = new dao.UpdateStatement(database, 24);
    }
}
