package com.yr.videos.db.bean;

/**
 * A watch-history record of one video: the episode last watched and the position reached in it.
 */
public class HVideoBean {

    private String video_id;
    private String title;
    private String pic;
    private String index;
    /**
     * Read from an INTEGER column. For example, 90 minutes into an episode is 5400000.
     */
    private long p_index;

    /**
     * The short form, as loadOneId builds it, leaves video_id, title and pic null; only the
     * episode and position are known there.
     */
    public HVideoBean(String index, long p_index) {
        this.index = index;
        this.p_index = p_index;
    }

    public HVideoBean(String video_id, String title, String pic, String index, long p_index) {
        this(index, p_index);
        this.video_id = video_id;
        this.title = title;
        this.pic = pic;
    }

    public String getVideo_id() {
        return video_id;
    }

    public String getTitle() {
        return title;
    }

    /** @return the cover picture's address */
    public String getPic() {
        return pic;
    }

    /** @return the episode last watched */
    public String getIndex() {
        return index;
    }

    /** @return the position reached in that episode, in ms */
    public long getP_index() {
        return p_index;
    }
}
