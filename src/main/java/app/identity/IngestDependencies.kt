package app.identity

import app.data.channel.ChannelDao
import app.data.channel.PlaylistDao
import app.data.channel.SeriesDao
import okhttp3.OkHttpClient

/**
 * Bundles the three DAOs and the HTTP client into one object.
 */
class IngestDependencies(
    private val playlistDao: PlaylistDao,
    private val channelDao: ChannelDao,
    private val seriesDao: SeriesDao,
    private val okHttpClient: OkHttpClient
)
