package com.yf.soybean.bean;

import com.coder.mario.android.lib.utils.ParseUtil;

import java.io.Serializable;
import java.util.List;

/**
 * One item of a soybean feed: a video, a GIF picture set (GIF or MP4 loop) or a joke (text, with a
 * cover or with a grid of pictures), or an ad row (soybeanADContent set). Media names are relative
 * to the page's domain; content is the video's full address.
 */
public class SoybeanContentInfoPlus implements Serializable {

    private String id;
    private String editId;
    private String title;
    /** 1 video, 2 GIF picture set, 3 joke. */
    private String type;
    /** 1: a 16:9 video; other values: the cover's own shape. */
    private String videoType;
    /** Seconds. */
    private String videoDuration;
    private String cover;
    private String content;
    private String gifCover;
    private String gifNum;
    private String jokeSummary;
    private String topicTag;
    private String praiseNum;
    private String shareNum;
    private String commentNum;
    /**
     * A primitive, so it reads false until it is set.
     */
    private boolean praiseTag;
    private List<String> localCoverSet;
    private SoybeanADContentInfo soybeanADContent;
    /** The ad loaded for this row and when; kept only while the feed lives. */
    private transient Object adObject;
    /**
     * Transient like adObject, so Java serialization of the item drops both.
     */
    private transient long loadAdTime;

    public String getId() {
        return id;
    }

    public String getEditId() {
        return editId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * One of the type codes above, or 0, the fallback passed to ParseUtil, which matches none of
     * them.
     */
    public int getTypeInt() {
        return ParseUtil.parse2Int(type, 0);
    }

    public int getVideoTypeInt() {
        return ParseUtil.parse2Int(videoType, 0);
    }

    /**
     * Parsed as an int and widened to long; e.g. "95" gives 95L.
     */
    public long getVideoDurationLong() {
        return ParseUtil.parse2Int(videoDuration, 0);
    }

    public String getCover() {
        return cover;
    }

    public String getContent() {
        return content;
    }

    public String getGifCover() {
        return gifCover;
    }

    public String getGifNum() {
        return gifNum;
    }

    public String getJokeSummary() {
        return jokeSummary;
    }

    public String getTopicTag() {
        return topicTag;
    }

    public int getPraiseNumInt() {
        return ParseUtil.parse2Int(praiseNum, 0);
    }

    /**
     * The count is stored as text, so write a local change back as a string, e.g.
     * String.valueOf(getPraiseNumInt() + 1).
     */
    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }

    public int getShareNumInt() {
        return ParseUtil.parse2Int(shareNum, 0);
    }

    public void setShareNum(String shareNum) {
        this.shareNum = shareNum;
    }

    public int getCommentNumInt() {
        return ParseUtil.parse2Int(commentNum, 0);
    }

    public boolean getPraiseTag() {
        return praiseTag;
    }

    public void setPraiseTag(boolean praiseTag) {
        this.praiseTag = praiseTag;
    }

    public List<String> getLocalCoverSet() {
        return localCoverSet;
    }

    public SoybeanADContentInfo getSoybeanADContent() {
        return soybeanADContent;
    }

    /**
     * Typed Object because its class depends on the ad; SoybeanContentFragment checks it for
     * NativeADDataRef.
     */
    public Object getADObject() {
        return adObject;
    }

    public void setADObject(Object adObject) {
        this.adObject = adObject;
    }

    public long getLoadAdTime() {
        return loadAdTime;
    }

    public void setLoadAdTime(long loadAdTime) {
        this.loadAdTime = loadAdTime;
    }
}
