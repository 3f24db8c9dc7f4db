/*
 * Reads the playlist one line at a time. #EXTINF and #EXTGRP lines set pending attributes, and
 * each later line not starting with # is a stream URL that turns those attributes into a channel
 * row, after which the attributes reset. URLs classed as series also yield an episode row and a
 * series row per distinct series id. Channels and episodes are written in batches of 2000, with
 * pending series rows written before each episode batch and the remainders written at the end.
 * progressCallback receives the running stored total after each channel write.
 */
package app.identity

import app.data.channel.ChannelDao
import app.data.channel.SeriesDao
import com.ralbedex.playerpro.data.local.entities.ChannelEntity
import com.ralbedex.playerpro.data.local.entities.EpisodeEntity
import com.ralbedex.playerpro.data.local.entities.SeriesEntity
import java.io.BufferedReader
import java.io.InputStream

/**
 * Streams an M3U playlist into channels, episodes, and series rows in chunks of 2000 and
 * returns the number of channels stored.
 */
suspend fun parsePlaylist(
    playlistId: String,
    stream: InputStream,
    channelDao: ChannelDao,
    progressCallback: (Int) -> Unit,
    seriesDao: SeriesDao,
): Int {
    val reader = BufferedReader(stream.reader(Charsets.UTF_8), 32 * 1024) // 32KB buffer
    var currentLine: String?

    // Tracking variables
    var name = "Untitled Channel"
    // An #EXTGRP after an #EXTINF overrides its group-title. An #EXTINF that follows an #EXTGRP
    // sets the group back to Uncategorized when it has no group-title.
    var group = "Uncategorized"
    var tvgId: String? = null
    var tvgName: String? = null
    var tvgLogo: String? = null
    var catchupLabel: String? = null
    var catchupDaysWindow: Int? = null

    // Position of the next channel in the playlist, starting at 1
    var count = 1
    // Channels stored so far
    var total = 0
    val batchSize = 2000
    val channelBatch = ArrayList<ChannelEntity>(batchSize)
    val seriesMap = HashMap<String, SeriesEntity>()
    val episodeBatch = ArrayList<EpisodeEntity>(batchSize)

    // A null from readLine marks the end of the stream. Returned lines carry no line terminator.
    while (reader.readLine().also { currentLine = it } != null) {
        val line = currentLine!!.trim()
        if (line.isEmpty()) continue

        if (line.startsWith("#EXTINF:")) {
            // Each value is the first capture group of its pattern. An attribute missing from this
            // #EXTINF becomes null and does not keep an earlier entry's value.
            tvgId = PlaylistParser.tvgIdPattern.find(line)?.groupValues?.get(1)
            tvgName = PlaylistParser.tvgNamePattern.find(line)?.groupValues?.get(1)
            tvgLogo = PlaylistParser.tvgLogoPattern.find(line)?.groupValues?.get(1)
            group = PlaylistParser.groupTitlePattern.find(line)?.groupValues?.get(1) ?: "Uncategorized"
            catchupLabel = PlaylistParser.catchupPattern.find(line)?.groupValues?.get(1)
            catchupDaysWindow = PlaylistParser.catchupDaysPattern.find(line)?.groupValues?.get(1)?.toIntOrNull()

            // The name is the text after the first comma. For "#EXTINF:-1," the comma is the last
            // character, so the name falls back to tvgName, or "Channel 5" when count is 5.
            val commaIndex = line.indexOf(',')
            name = if (commaIndex != -1 && commaIndex + 1 < line.length) {
                line.substring(commaIndex + 1).trim()
            } else tvgName ?: "Channel $count"
        } else if (line.startsWith("#EXTGRP:")) {
            group = line.substringAfter("#EXTGRP:").trim()
        } else if (!line.startsWith("#")) {
            // It's a URL line
            val urlLower = line.lowercase()
            val groupLower = group.lowercase()

            // The branches are checked in order, so SERIES wins. A URL under /series/ ending in
            // .mp4, or a group named "Movie Series", is SERIES. Matching ignores case because both
            // strings are lowercased.
            val type = when {
                "/series/" in urlLower ||
                    "series" in groupLower || "saison" in groupLower -> "SERIES"
                "/movie/" in urlLower || "movie" in groupLower ||
                    "film" in groupLower || "vod" in groupLower ||
                    urlLower.endsWith(".mp4") || urlLower.endsWith(".mkv") -> "VOD"
                else -> "LIVE"
            }

            // This reads the hash as unsigned 32 bits, so a hashCode of -1 becomes 4294967295.
            // Including count keeps ids distinct when the same URL appears twice.
            val urlHash = line.hashCode().toLong() and 0xFFFFFFFFL
            val cId = "${playlistId}_${count}_$urlHash"

            val channel = ChannelEntity(
                id = cId,
                playlistId = playlistId,
                name = name,
                streamUrl = line,
                logoUrl = tvgLogo,
                category = group,
                type = type,
                tvgId = tvgId,
                tvgName = tvgName,
                count, // position of the channel in the playlist
                catchupLabel = catchupLabel,
                catchupDays = catchupDaysWindow
            )

            channelBatch.add(channel)
            // count grows before the series handling below, so later uses of count there already
            // refer to the next position.
            count++

            // Reset EXTINF state for next track
            name = "Untitled Channel"
            group = "Uncategorized"
            tvgId = null
            tvgName = null
            tvgLogo = null
            catchupLabel = null
            catchupDaysWindow = null

            if (type == "SERIES") {
                // The title is the text before the episode match, trimmed of separators. A blank
                // title falls back to the category.
                val seriesMatch = PlaylistParser.episodePattern.find(channel.name)
                val (sName, sSeason, sEpisode) = if (seriesMatch != null) {
                    val seriesTitle = channel.name.substring(0, seriesMatch.range.first)
                        .trim(' ', '-', ':', '|')
                    val season = seriesMatch.groupValues[1].toIntOrNull() ?: 1
                    val episode = seriesMatch.groupValues[2].toIntOrNull() ?: 1
                    Triple(seriesTitle.ifBlank { channel.category }, season, episode)
                } else {
                    // With no match, the episode number is the already incremented count. Channel
                    // 7 therefore becomes episode 8.
                    Triple(channel.category, 1, count)
                }

                val seriesId = "${playlistId}_s_${sName.hashCode().toLong() and 0xFFFFFFFFL}"

                // The first entry of a series decides its poster and category
                if (!seriesMap.containsKey(seriesId)) {
                    seriesMap[seriesId] = SeriesEntity(
                        id = seriesId,
                        playlistId = playlistId,
                        name = sName,
                        posterUrl = channel.logoUrl,
                        category = channel.category
                    )
                }

                val episode = EpisodeEntity(
                    id = "${playlistId}_ep_${count}_$urlHash",
                    seriesId = seriesId,
                    seasonNumber = sSeason,
                    episodeNumber = sEpisode,
                    title = channel.name,
                    streamUrl = channel.streamUrl
                )

                episodeBatch.add(episode)
            }

            if (channelBatch.size >= batchSize) {
                channelDao.insertAll(channelBatch)
                total += channelBatch.size
                progressCallback(total) // Callback with total progress
                channelBatch.clear()
            }

            if (episodeBatch.size >= batchSize) {
                // Series rows go in before the episodes that point at them.
                if (seriesMap.isNotEmpty()) {
                    seriesDao.insertAll(seriesMap.values.toList())
                    seriesMap.clear()
                }
                seriesDao.insertEpisodes(episodeBatch)
                episodeBatch.clear()
            }
        }
    }

    // Save remainders
    if (channelBatch.isNotEmpty()) {
        channelDao.insertAll(channelBatch)
        total += channelBatch.size
        progressCallback(total)
        channelBatch.clear()
    }

    if (seriesMap.isNotEmpty()) {
        seriesDao.insertAll(seriesMap.values.toList())
        seriesMap.clear()
    }

    if (episodeBatch.isNotEmpty()) {
        seriesDao.insertEpisodes(episodeBatch)
        episodeBatch.clear()
    }

    // The returned count covers channel rows only, not series or episodes.
    return total
}
