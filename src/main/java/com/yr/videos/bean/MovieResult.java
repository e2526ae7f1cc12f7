package com.yr.videos.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yr.videos.db.bean.DownloadVideoInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A parsed episode: what to play (a stream per clarity) and what it is. Serializable, as the
 * player hands it to the casting page.
 */
public class MovieResult implements Serializable {

    /**
     * Null for a response without msg.
     */
    private MsgInfo msg;

    public MsgInfo getMsg() {
        return msg;
    }

    /**
     * The result for a downloaded episode: its local file, shown with source "本地".
     */
    public static MovieResult parse(DownloadVideoInfo info) {
        // Without a file there is nothing to play locally, so the caller gets null rather than a
        // result with an empty url.
        if (info == null || TextUtils.isEmpty(info.getFilePath())) return null;
        MsgInfo msg = new MsgInfo();
        msg.id = info.getVideo_id();
        msg.index = info.getEpisode();
        msg.title = info.getTitle();
        msg.pic = info.getPicUrl();
        msg.type = info.getType();
        msg.from = "本地";
        MovieInfo movie = new MovieInfo();
        movie.url = info.getFilePath();
        // Headers are stored as a JSON object of strings. With none saved, header stays null;
        // malformed stored JSON makes Gson throw out of parse.
        if (!TextUtils.isEmpty(info.getStrHeader())) {
            movie.header = new Gson().fromJson(info.getStrHeader(), new TypeToken<HashMap<String, String>>() {
            }.getType());
        }
        // A download is one file, so it goes under HD only, and filterMove then reports HD alone.
        msg.HD = movie;
        MovieResult result = new MovieResult();
        result.msg = msg;
        return result;
    }

    /**
     * The episode: ids, titles, where the stream comes from, the sources it can be switched to and
     * the stream of each clarity (HD 高清, SHD 超清, BHD 蓝光, SD 标清).
     */
    public static class MsgInfo implements Serializable {

        private String id;
        private String index;
        private String title;
        private String pic;
        private String type;
        /** "1" for a film. */
        private String video_type;
        private String qkid;
        private String from;
        /** Seconds of opening and closing credits. */
        private int start_time;
        private int end_time;
        private List<Integer> activefrom;
        private int currentfrom;
        /**
         * Field names match the keys filterMove uses. SHD is read through getSuperHD; BHD has no
         * getter, so only filterMove reaches it.
         */
        private MovieInfo HD;
        private MovieInfo SHD;
        private MovieInfo BHD;
        private MovieInfo SD;
        /** Where to resume, in ms; set by the player. */
        private int lastDuration;

        public String getId() {
            return id;
        }

        public String getIndex() {
            return index;
        }

        public String getTitle() {
            return title;
        }

        public String getPic() {
            return pic;
        }

        public String getType() {
            return type;
        }

        public String getVideo_type() {
            return video_type;
        }

        public String getQkid() {
            return qkid;
        }

        public String getFrom() {
            return from;
        }

        public int getStart_time() {
            return start_time;
        }

        public int getEnd_time() {
            return end_time;
        }

        public List<Integer> getActivefrom() {
            return activefrom;
        }

        public int getCurrentfrom() {
            return currentfrom;
        }

        public MovieInfo getHD() {
            return HD;
        }

        public MovieInfo getSuperHD() {
            return SHD;
        }

        public MovieInfo getSD() {
            return SD;
        }

        public int getLastDuration() {
            return lastDuration;
        }

        public void setLastDuration(int lastDuration) {
            this.lastDuration = lastDuration;
        }

        /**
         * The clarities that have a stream, keyed HD, SHD, BHD and SD.
         */
        public HashMap<String, MovieInfo> filterMove() {
            // A new map on each call, so callers may change it. A clarity with no stream or an
            // empty url is left out, so the map may be empty. HashMap keeps no order, so iterating
            // it gives no preferred clarity.
            HashMap<String, MovieInfo> moves = new HashMap<>();
            put(moves, "HD", HD);
            put(moves, "SHD", SHD);
            put(moves, "BHD", BHD);
            put(moves, "SD", SD);
            return moves;
        }

        private static void put(Map<String, MovieInfo> moves, String key, MovieInfo movie) {
            if (movie != null && !TextUtils.isEmpty(movie.getUrl())) moves.put(key, movie);
        }
    }

    /**
     * One stream: its address and the headers to request it with.
     */
    public static class MovieInfo implements Serializable {

        private String url;
        /**
         * Null when no headers were sent or stored. getHeader hands out this same map, not a copy.
         */
        private HashMap<String, String> header;

        public String getUrl() {
            return url;
        }

        public Map<String, String> getHeader() {
            return header;
        }
    }
}
