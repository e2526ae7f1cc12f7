package com.yr.videos;

import com.yr.videos.download.m3u8downloader.server.M3u8ServerManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;

/**
 * Reads HLS playlists (m3u8) for the video downloader, and gives the player the address of a
 * downloaded one: a downloaded episode's playlist points at segment files named 0.ts, 1.ts, ...
 * beside it, and is played through the local server (M3u8ServerManager).
 */
public final class M3u8Parser {

    /**
     * Captures the quoted text after URI= in a key tag; an empty URI matches too.
     */
    private static final Pattern KEY_URI = Pattern.compile("URI=\"([^\"]*)\"");

    private M3u8Parser() {
    }

    /**
     * @param path a downloaded playlist (DownloadVideoInfo.getFilePath)
     * @return its address on the local server (started if need be), or null when there is no
     * such file or the server can't run
     */
    public static String getRealUrl(String path) {
        // The file is checked before the server is started, so a missing file never starts it.
        if (path == null || !new File(path).isFile()) return null;
        M3u8ServerManager.start(AppContext.getContext());
        return M3u8ServerManager.getUrl(path);
    }

    /**
     * @return the address of the first stream of a master playlist, or null when the playlist is
     * a media playlist
     */
    public static String variantUrl(String baseUrl, String playlist) {
        boolean streamInfo = false;
        // Both LF and CRLF line ends are accepted.
        for (String line : playlist.split("\r?\n")) {
            line = line.trim();
            if (line.startsWith("#EXT-X-STREAM-INF")) {
                streamInfo = true;
            } else if (streamInfo && !line.isEmpty() && !line.startsWith("#")) {
                return resolve(baseUrl, line);
            }
        }
        return null;
    }

    /**
     * @return the absolute addresses of a media playlist's segments, in order
     */
    public static List<String> segmentUrls(String baseUrl, String playlist) {
        List<String> urls = new ArrayList<>();
        for (String line : playlist.split("\r?\n")) {
            line = line.trim();
            // Every non-empty line not starting with # is a segment, so tags such as #EXTINF are
            // left out.
            if (!line.isEmpty() && !line.startsWith("#")) urls.add(resolve(baseUrl, line));
        }
        return urls;
    }

    /**
     * @return the media playlist with its n-th segment pointing at the local file segmentName(n)
     * and key addresses made absolute
     */
    public static String localPlaylist(String baseUrl, String playlist) {
        StringBuilder local = new StringBuilder();
        int segment = 0;
        for (String line : playlist.split("\r?\n")) {
            line = line.trim();
            // Blank lines are dropped, and every kept line ends with "\n" whatever the input used.
            if (line.isEmpty()) continue;
            if (!line.startsWith("#")) {
                // Numbering follows the order of segmentUrls, so the n-th URL there is saved and
                // named n.ts here.
                line = segmentName(segment++);
            } else if (line.startsWith("#EXT-X-KEY")) {
                Matcher uri = KEY_URI.matcher(line);
                if (uri.find()) {
                    line = line.substring(0, uri.start(1)) + resolve(baseUrl, uri.group(1)) + line.substring(uri.end(1));
                }
            }
            local.append(line).append('\n');
        }
        return local.toString();
    }

    /** @return the file name of a downloaded episode's n-th segment */
    public static String segmentName(int index) {
        return index + ".ts";
    }

    private static String resolve(String baseUrl, String uri) {
        HttpUrl base = HttpUrl.parse(baseUrl);
        // When the base or the reference can't be parsed, the text is returned unchanged and may
        // stay relative.
        HttpUrl url = base == null ? null : base.resolve(uri);
        return url == null ? uri : url.toString();
    }
}
