package com.ralbedex.playerpro.domain

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import api.BtiApiService
import app.data.channel.ChannelDao
import app.data.channel.PlaylistDao
import app.data.channel.SeriesDao
import app.identity.LicenseManager
import app.identity.PlaylistParser
import com.ralbedex.playerpro.data.local.entities.PlaylistEntity
import java.io.IOException
import java.io.InputStream
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The playlist sync: gets this device's playlists from the device panel, stores them, and imports each one's
 * M3U into channels, movies and series. Its progress holds the playlist being imported (KEY_PLAYLIST) and the
 * channels imported so far (KEY_CHANNELS); its output the channels imported, or KEY_ERROR when a request fails.
 */
class PlaylistIngestionWorker(
    context: Context,
    params: WorkerParameters,
    private val api: BtiApiService,
    private val identityManager: LicenseManager,
    private val playlistDao: PlaylistDao,
    private val channelDao: ChannelDao,
    private val seriesDao: SeriesDao,
    private val okHttpClient: OkHttpClient,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = try {
        Result.success(workDataOf(KEY_CHANNELS to runIngestion()))
    } catch (e: IOException) {
        Result.failure(workDataOf(KEY_ERROR to e.message))
    }

    /** Asks for the device's playlists as the device identifies itself, stores them and imports each one. */
    suspend fun runIngestion(): Int {
        val response = api.playlists(identityManager.getMacAddress(), identityManager.getDeviceKey(),
            identityManager.getDeviceToken()?.let { "Bearer $it" })
        val entries = response.body()
        if (!response.isSuccessful || entries == null) throw IOException("Playlists: HTTP ${response.code()}")
        val now = System.currentTimeMillis()
        val playlists = entries.mapIndexed { index, it ->
            PlaylistEntity(it.id, it.name, it.type ?: "M3U", index, it.isActive ?: true, now, it.url, it.serverUrl,
                it.username, it.password, it.expiryDate)
        }
        playlistDao.insertPlaylists(playlists)
        var total = 0
        for (playlist in playlists) total += importPlaylist(playlist.id, playlist.name, playlist.url, total, true)
        return total
    }

    /**
     * Fetches one playlist's M3U and parses it into the DAOs, after deleting the rows of its earlier import when
     * replaceExisting. importedBefore is the count the progress report starts from. Returns the channels imported.
     */
    suspend fun importPlaylist(playlistId: String?, name: String?, url: String?, importedBefore: Int?, replaceExisting: Boolean): Int {
        if (playlistId == null || url.isNullOrBlank()) return 0
        val before = importedBefore ?: 0
        setProgress(workDataOf(KEY_PLAYLIST to name, KEY_CHANNELS to before))
        val count = withContext(Dispatchers.IO) {
            okHttpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) throw IOException("Playlist $name: HTTP ${response.code}")
                if (replaceExisting) {
                    for (type in listOf("LIVE", "VOD", "SERIES")) channelDao.deleteByPlaylistAndType(playlistId, type)
                    seriesDao.deleteEpisodesByPlaylist(playlistId)
                    seriesDao.deleteSeriesByPlaylist(playlistId)
                }
                parse(playlistId, response.body!!.byteStream())
            }
        }
        setProgress(workDataOf(KEY_PLAYLIST to name, KEY_CHANNELS to before + count))
        return count
    }

    private suspend fun parse(playlistId: String, stream: InputStream): Int =
        suspendCoroutineUninterceptedOrReturn { PlaylistParser.parse(playlistId, stream, channelDao, seriesDao, it) }

    companion object {
        const val KEY_PLAYLIST = "playlist"
        const val KEY_CHANNELS = "channels"
        const val KEY_ERROR = "error"
    }
}
