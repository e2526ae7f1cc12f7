package com.yr.videos.bean;

import com.yr.videos.db.bean.ButtonInfo;

import java.util.List;

/**
 * The boxes of a column page such as the tracking tab ("zhuiju").
 */
public class ColumnResult extends BaseResult {

    /**
     * Stays null when the response has no boxes; nothing here defaults it to an empty list.
     */
    private List<BoxResult> boxes;

    public List<BoxResult> getBoxes() {
        return boxes;
    }

    /**
     * One box: its type (banner, topic, horizontal or a plain grid), title, videos, how many it
     * shows at a time and up to three buttons.
     */
    public static class BoxResult {

        private String type;
        private String title;
        private List<MediaInfo> videos;
        private int showNum;
        /**
         * Public and read directly. Any of the three buttons is null when the box has fewer.
         */
        public ButtonInfo botton_left;
        public ButtonInfo botton_center;
        public ButtonInfo botton_right;

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public List<MediaInfo> getVideos() {
            return videos;
        }

        public void setVideos(List<MediaInfo> videos) {
            this.videos = videos;
        }

        public int getShowNum() {
            return showNum;
        }
    }
}
