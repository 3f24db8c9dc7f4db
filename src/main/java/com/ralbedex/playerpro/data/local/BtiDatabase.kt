/*
 * Declares the Room database over five tables and the DAOs it hands out. Room builds
 * BtiDatabase_Impl for it, where the playlist and channel DAOs both come from one ChannelDaoImpl.
 */
package com.ralbedex.playerpro.data.local

import androidx.room.Database
import androidx.room.RoomDatabase
import app.data.channel.ChannelDao
import app.data.channel.EpgDao
import app.data.channel.PlaylistDao
import app.data.channel.SeriesDao
import com.ralbedex.playerpro.data.local.entities.ChannelEntity
import com.ralbedex.playerpro.data.local.entities.EpgEntity
import com.ralbedex.playerpro.data.local.entities.EpisodeEntity
import com.ralbedex.playerpro.data.local.entities.PlaylistEntity
import com.ralbedex.playerpro.data.local.entities.SeriesEntity

/**
 * Version 1 must equal the version given to RoomOpenHelper.Delegate in BtiDatabase_Impl;
 * exportSchema false writes no schema file.
 */
@Database(
    entities = [PlaylistEntity::class, ChannelEntity::class, SeriesEntity::class, EpisodeEntity::class, EpgEntity::class],
    version = 1,
    exportSchema = false,
)
abstract class BtiDatabase : RoomDatabase() {
    abstract fun playlistDao(): PlaylistDao

    abstract fun channelDao(): ChannelDao

    abstract fun seriesDao(): SeriesDao

    /** The EPG DAO, built over this database. */
    abstract fun getEpgDao(): EpgDao
}
