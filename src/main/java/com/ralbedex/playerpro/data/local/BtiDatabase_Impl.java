/*
 * Implements BtiDatabase on Room's runtime. createOpenHelper builds the SQLite open helper, whose
 * delegate creates, drops and opens the five tables, and the invalidation tracker watches those
 * same tables so that DAO flows re-query after writes. Each DAO is built lazily, once, under the
 * database's monitor, and ChannelDaoImpl serves as both the playlist and the channel DAO. TABLES
 * is the one list of table names that dropping, clearing and invalidation all walk.
 */
package com.ralbedex.playerpro.data.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.dao.SeriesDaoImpl;
import app.data.channel.ChannelDao;
import app.data.channel.EpgDao;
import app.data.channel.PlaylistDao;
import app.data.channel.SeriesDao;

import java.util.HashMap;

import dao.ChannelDaoImpl;

/**
 * The Room implementation of BtiDatabase, written as Room's compiler would generate it: Room finds it by name and
 * the DAO code casts to it and to the DAO implementations it hands out.
 */
public final class BtiDatabase_Impl extends BtiDatabase {
    /**
     * Written into room_master_table when the tables are created, and given to RoomOpenHelper as
     * both the identity and the legacy hash, which it checks against the stored value each time an
     * existing database is opened.
     */
    private static final String IDENTITY_HASH = "c3f2a6e1b0d94c57a8e2f1d0b9c4a7e3";
    /**
     * Every table that createAllTables makes, in the order they are dropped and emptied; a table
     * left out here would be neither cleared nor tracked, so flows over it would not refresh.
     */
    private static final String[] TABLES = {"playlists", "channels", "series", "episodes", "epg_programs"};

    /**
     * Volatile so the double-checked locking in the getters publishes a fully built DAO to other
     * threads.
     */
    private volatile ChannelDaoImpl _channelDao;
    private volatile SeriesDaoImpl _seriesDao;
    private volatile EpgDao _epgDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 1 is the schema version and must equal the version in BtiDatabase's @Database.
        SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Column names and order must agree with DaoAdapter's INSERT statements and the
                // entities' @ColumnInfo names; booleans are stored as INTEGER 0 or 1.
                db.execSQL("CREATE TABLE IF NOT EXISTS `playlists` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `sort_order` INTEGER NOT NULL, `is_active` INTEGER NOT NULL, `last_synced_at` INTEGER NOT NULL, `url` TEXT, `server_url` TEXT, `username` TEXT, `password` TEXT, `expiry_date` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `channels` (`id` TEXT NOT NULL, `playlist_id` TEXT NOT NULL, `name` TEXT NOT NULL, `stream_url` TEXT NOT NULL, `logo_url` TEXT, `category` TEXT NOT NULL, `stream_type` TEXT NOT NULL, `tvg_id` TEXT, `tvg_name` TEXT, `channel_number` INTEGER NOT NULL, `is_favorite` INTEGER NOT NULL, `last_watched_at` INTEGER, `resume_position_ms` INTEGER NOT NULL, `duration_ms` INTEGER NOT NULL, `catchup_type` TEXT, `catchup_days` INTEGER, `releaseYear` TEXT, `plot` TEXT, `rating` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `series` (`id` TEXT NOT NULL, `playlist_id` TEXT NOT NULL, `title` TEXT NOT NULL, `coverUrl` TEXT, `plot` TEXT, `category` TEXT NOT NULL, `rating` TEXT, `is_favorite` INTEGER NOT NULL, `series_id_raw` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `episodes` (`id` TEXT NOT NULL, `series_id` TEXT NOT NULL, `season_number` INTEGER NOT NULL, `episode_number` INTEGER NOT NULL, `title` TEXT NOT NULL, `stream_url` TEXT NOT NULL, `is_watched` INTEGER NOT NULL, `resume_position_ms` INTEGER NOT NULL, `duration_ms` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `epg_programs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `channel_id` TEXT NOT NULL, `title` TEXT NOT NULL, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL)");
                db.execSQL(RoomMasterTable.CREATE_QUERY);
                db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Room calls this before recreating the tables when a destructive migration is
                // allowed.
                for (String table : TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (androidx.room.RoomDatabase.Callback callback : mCallbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Set first so the database is in place when the tracker and the registered
                // callbacks run.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (androidx.room.RoomDatabase.Callback callback : mCallbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        // config.name comes from the Room builder; a null name makes the helper open an in-memory
        // database.
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(callback).build();
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views, so both maps are empty.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), TABLES);
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // No table declares a foreign key, so the delete order does not matter.
            for (String table : TABLES) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after the transaction ends: the checkpoint copies the write-ahead log into the
            // main file, and VACUUM is skipped while an outer transaction is still open because
            // SQLite refuses VACUUM inside a transaction.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    /**
     * ChannelDaoImpl implements both PlaylistDao and ChannelDao, so playlistDao() and channelDao()
     * return the same instance and share its adapters and statements.
     */
    private ChannelDaoImpl channelDaoImpl() {
        if (_channelDao == null) {
            synchronized (this) {
                if (_channelDao == null) {
                    _channelDao = new ChannelDaoImpl(this);
                }
            }
        }
        return _channelDao;
    }

    @Override
    public PlaylistDao playlistDao() {
        return channelDaoImpl();
    }

    @Override
    public ChannelDao channelDao() {
        return channelDaoImpl();
    }

    @Override
    public SeriesDao seriesDao() {
        if (_seriesDao == null) {
            synchronized (this) {
                if (_seriesDao == null) {
                    _seriesDao = new SeriesDaoImpl(this);
                }
            }
        }
        return _seriesDao;
    }

    @Override
    public EpgDao getEpgDao() {
        if (_epgDao == null) {
            synchronized (this) {
                if (_epgDao == null) {
                    _epgDao = new EpgDao(this);
                }
            }
        }
        return _epgDao;
    }
}
