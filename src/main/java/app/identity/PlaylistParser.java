/*
 * Parses a playlist stream on the IO dispatcher and holds the attribute patterns used for it.
 * parse switches to Dispatchers.IO with withContext and runs M3uPlaylistImporterKt.parsePlaylist
 * with the channel and series DAOs and a PlayerCleanupMapper built with 0. It suspends the caller
 * until an Integer comes back.
 */
package app.identity;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import app.data.channel.ChannelDao;
import app.data.channel.SeriesDao;

import java.io.InputStream;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlin.text.Regex;
import kotlin.text.RegexOption;

public final class PlaylistParser {
    static {
        // Touches the flag values so that class is initialized before the patterns are built
        RegexOption[] flags = RegexOption.values();
    }

    /**
     * Matches season and episode tags such as S01E02 or s1 e2, capturing the season and episode
     * digits (one or two of each).
     */
    public static final Regex episodePattern = new Regex("[Ss](\\d{1,2})\\s*[Ee](\\d{1,2})");
    /**
     * Each attribute pattern captures the double-quoted value after its key; for example,
     * tvg-logo="a.png" captures a.png.
     */
    public static final Regex tvgIdPattern = new Regex("tvg-id=\"([^\"]*)\"");
    public static final Regex tvgNamePattern = new Regex("tvg-name=\"([^\"]*)\"");
    public static final Regex tvgLogoPattern = new Regex("tvg-logo=\"([^\"]*)\"");
    public static final Regex groupTitlePattern = new Regex("group-title=\"([^\"]*)\"");
    public static final Regex catchupPattern = new Regex("catchup=\"([^\"]*)\"");
    public static final Regex catchupDaysPattern = new Regex("catchup-days=\"([^\"]*)\"");

    public static Object parse(String playlistId, InputStream source, ChannelDao channelDao, SeriesDao seriesDao, Continuation<? super Integer> continuation) {
        PlayerCleanupMapper mapper = new PlayerCleanupMapper(0);
        return BuildersKt.withContext(Dispatchers.getIO(), (scope, cont) -> M3uPlaylistImporterKt.parsePlaylist(playlistId, source, channelDao, (Function1) mapper, seriesDao, cont), continuation);
    }
}
