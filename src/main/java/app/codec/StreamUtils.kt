package app.codec

object StreamUtils {
    /**
     * The playlist importer's rule for a URL alone: live unless it names a series or a movie or ends
     * in .mp4 or .mkv (so "a.mp4?token=1" counts as live).
     */
    fun isLiveStream(url: String): Boolean {
        val lower = url.lowercase()
        return "/series/" !in lower && "/movie/" !in lower && !lower.endsWith(".mp4") && !lower.endsWith(".mkv")
    }
}
