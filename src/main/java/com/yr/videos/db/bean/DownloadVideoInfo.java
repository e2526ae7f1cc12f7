package com.yr.videos.db.bean;

import com.google.gson.Gson;

import java.util.Map;

/**
 * One downloaded (or downloading) episode: a row of the download table. downloadState is 0
 * running, 2 source expired, 3 done, 5 waiting or 6 requesting. current/count is the progress:
 * segments for HLS, bytes otherwise. filePath is the local file to play; the episode's files are in
 * its folder.
 */
public class DownloadVideoInfo {

    private String video_id;
    private String episode;
    private String title;
    private String type;
    private String picUrl;
    private String fileUrl;
    private String strHeader;
    /**
     * header and strHeader are two forms of the same headers, but only setHeader keeps them in
     * step. setStrHeader leaves header untouched, and rows read from the table carry only
     * strHeader.
     */
    private Map<String, String> header;
    private boolean hls;
    /**
     * Use only the codes listed above. The queries in DownLoadHelp test for 0, 3, 5 and 6 by
     * number.
     */
    private int downloadState;
    /**
     * For HLS, 12 of 48 segments done means current 12 and count 48; for a single file, both are
     * bytes. A count of 0 shows as 0% in loadCache.
     */
    private long current;
    private long count;
    private String filePath;
    private boolean select;

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    /** Same as getVideo_id. */
    public String getVideoId() {
        return getVideo_id();
    }

    public String getEpisode() {
        return episode;
    }

    public void setEpisode(String episode) {
        this.episode = episode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** @return the video's type name, for example "电影" */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /** @return the address the episode is downloaded from */
    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    /** @return the request headers for getFileUrl as JSON */
    public String getStrHeader() {
        return strHeader;
    }

    public void setStrHeader(String strHeader) {
        this.strHeader = strHeader;
    }

    public Map<String, String> getHeader() {
        return header;
    }

    /** Sets the request headers; they are stored as JSON (getStrHeader). */
    public void setHeader(Map<String, String> header) {
        this.header = header;
        // Gson turns the map into a JSON object, for example {"Referer":"x"}. A null map clears
        // the stored form as well.
        this.strHeader = header == null ? null : new Gson().toJson(header);
    }

    /** @return true for an m3u8 (HLS) download, false for a single file */
    public boolean getHls() {
        return hls;
    }

    public void setHls(boolean hls) {
        this.hls = hls;
    }

    public int getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public long getCurrent() {
        return current;
    }

    public void setCurrent(long current) {
        this.current = current;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    /** @return the downloaded file to play: the local playlist (HLS) or the video file */
    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /** @return whether the row is ticked in an edit list (not stored) */
    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
