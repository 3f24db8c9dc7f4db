package app.identity

import app.data.channel.ChannelDao
import app.data.channel.PlaylistDao
import app.data.channel.SeriesDao
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.ralbedex.playerpro.data.local.entities.EpisodeEntity
import com.ralbedex.playerpro.data.local.entities.SeriesEntity
import com.ralbedex.playerpro.data.remote.dto.SeriesInfoDto
import java.io.IOException
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Bundles the three DAOs and the HTTP client into one object.
 */
class SeriesEpisodeFetcher(
    private val playlistDao: PlaylistDao,
    private val channelDao: ChannelDao,
    private val seriesDao: SeriesDao,
    private val okHttpClient: OkHttpClient
) {
    /**
     * Fetches a series' episodes from its playlist's server (player_api.php, action get_series_info, by the
     * series' series_id_raw) and stores them. Stores nothing for a series without that id, a playlist without
     * a server, or a request that fails, so that opening the series shows no episodes rather than failing.
     */
    suspend fun fetchEpisodes(series: SeriesEntity) {
        val playlist = playlistDao.getPlaylistById(series.playlistId) ?: return
        val server = playlist.serverUrl?.toHttpUrlOrNull() ?: return
        val seriesId = series.seriesIdRaw ?: return
        val url = server.newBuilder().addPathSegment("player_api.php")
            .addQueryParameter("username", playlist.username).addQueryParameter("password", playlist.password)
            .addQueryParameter("action", "get_series_info").addQueryParameter("series_id", seriesId).build()
        val info = try {
            okHttpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) return
                Gson().fromJson(response.body!!.charStream(), SeriesInfoDto::class.java)
            }
        } catch (e: IOException) {
            return
        } catch (e: JsonParseException) {
            return
        }
        val episodes = info?.episodes.orEmpty().flatMap { (season, list) ->
            list.map { episode ->
                val streamUrl = server.newBuilder().addPathSegment("series").addPathSegment(playlist.username.orEmpty())
                    .addPathSegment(playlist.password.orEmpty())
                    .addPathSegment("${episode.id}.${episode.containerExtension ?: "mp4"}").build().toString()
                // An id from the URL's hash, in the import's form without its playlist position (episodes are
                // fetched only for a series that has none stored).
                EpisodeEntity("${series.playlistId}_ep_${streamUrl.hashCode().toLong() and 0xFFFFFFFFL}", series.id,
                    episode.season ?: season.toIntOrNull() ?: 1, episode.episodeNum ?: 1, episode.title ?: series.name,
                    streamUrl)
            }
        }
        if (episodes.isNotEmpty()) seriesDao.insertEpisodes(episodes)
    }
}
