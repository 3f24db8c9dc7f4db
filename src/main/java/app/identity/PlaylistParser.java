package app.identity;

import coroutines.CoroutineDelay;
import coroutines.WorkDispatchers;

import app.data.channel.ChannelDao;
import app.data.channel.SeriesDao;

import java.io.InputStream;

import text.RegexFinder;
import text.RegexFlag;

/**
 * Parses an M3U playlist on the background dispatcher. The patterns below pull values out of each
 * entry line.
 */
public final class PlaylistParser {
    static {
        // Touches the flag values so that class is initialized before the patterns are built
        RegexFlag[] flags = RegexFlag.$VALUES;
    }

    /**
     * Matches season and episode markers such as "S01E02" or "s1 e2". Group 1 is the season and
     * group 2 the episode, each one or two digits.
     */
    public static final RegexFinder episodePattern = new RegexFinder("[Ss](\\d{1,2})\\s*[Ee](\\d{1,2})", 0);
    /**
     * Each attribute pattern captures the text between the quotes, which may be empty. A value
     * containing a quote is cut off at that quote.
     */
    public static final RegexFinder tvgIdPattern = new RegexFinder("tvg-id=\"([^\"]*)\"", 0);
    public static final RegexFinder tvgNamePattern = new RegexFinder("tvg-name=\"([^\"]*)\"", 0);
    public static final RegexFinder tvgLogoPattern = new RegexFinder("tvg-logo=\"([^\"]*)\"", 0);
    public static final RegexFinder groupTitlePattern = new RegexFinder("group-title=\"([^\"]*)\"", 0);
    public static final RegexFinder catchupPattern = new RegexFinder("catchup=\"([^\"]*)\"", 0);
    public static final RegexFinder catchupDaysPattern = new RegexFinder("catchup-days=\"([^\"]*)\"", 0);

    public static Object parse(String playlistId, InputStream source, ChannelDao channelDao, SeriesDao seriesDao, PlaylistIngestionContinuation continuation) {
        // A new mapper is made for each call, so separate parses never share one.
        PlayerCleanupMapper mapper = new PlayerCleanupMapper(0);
        return CoroutineDelay.withContext(WorkDispatchers.background, new M3uPlaylistImporter(source, playlistId, channelDao, mapper, seriesDao, null), continuation);
    }
}
