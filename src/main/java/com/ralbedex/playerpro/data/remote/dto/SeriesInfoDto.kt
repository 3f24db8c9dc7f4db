package com.ralbedex.playerpro.data.remote.dto

import com.google.gson.annotations.SerializedName

/** A playlist server's get_series_info answer: the series' episodes by season number. */
data class SeriesInfoDto(
    @SerializedName("episodes") val episodes: Map<String, List<SeriesEpisodeDto>>? = null,
)

/** One episode; its stream is series/<username>/<password>/<id>.<containerExtension> on the server. */
data class SeriesEpisodeDto(
    @SerializedName("id")                  val id: String,
    @SerializedName("episode_num")         val episodeNum: Int?,
    @SerializedName("season")              val season: Int?,
    @SerializedName("title")               val title: String?,
    @SerializedName("container_extension") val containerExtension: String?,
)
