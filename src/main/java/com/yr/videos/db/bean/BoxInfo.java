package com.yr.videos.db.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.yr.videos.bean.ToolBean;
import com.yr.videos.bean.advertisement.AZJAdvertisementHost;

import java.util.List;

/**
 * A box of the home feed (CardBean.getBoxes). Its type names the row it is shown in: banner 1,
 * vertical 2, horizontal 3, advertisement 4, tools 6, more 7, depot_tools 8, recycler_view_foot
 * 16; any other type shows as a vertical grid.
 */
public class BoxInfo implements MultiItemEntity {

    private String title;
    private String type;
    private int show_num;
    /** The page of videos the box shows now; "换一换" moves it on. */
    private int pager;
    private List<VideoInfo> videos;
    private AZJAdvertisementHost advertisementHost;
    private String advertisementTag;

    public ButtonInfo botton_left;
    public ButtonInfo botton_center;
    public ButtonInfo botton_right;
    public List<ToolBean> tools;

    public String getTitle() {
        return title;
    }

    /**
     * Changing the type changes the row getItemType reports. Only the names in the switch give
     * other rows; any other name gives 2.
     */
    public void setType(String type) {
        this.type = type;
    }

    public int getShow_num() {
        return show_num;
    }

    public int getPager() {
        return pager;
    }

    public void setPager(int pager) {
        this.pager = pager;
    }

    public List<VideoInfo> getVideos() {
        return videos;
    }

    public List<ToolBean> getTools() {
        return tools;
    }

    /** @return the ads an advertisement box shows */
    public AZJAdvertisementHost getAdvertisementHost() {
        return advertisementHost;
    }

    public String getAdvertisementTag() {
        return advertisementTag;
    }

    /**
     * The adapter picks each row layout by this number, so every value must match a layout the
     * adapter adds. The values 5 and 9 to 15 are never returned.
     */
    @Override
    public int getItemType() {
        // A box without a type shows as a vertical grid, the same as a box with an unknown type.
        if (type == null) return 2;
        switch (type) {
            case "banner":
                return 1;
            case "horizontal":
                return 3;
            case "advertisement":
                return 4;
            case "tools":
                return 6;
            case "more":
                return 7;
            case "depot_tools":
                return 8;
            case "recycler_view_foot":
                return 16;
            default:
                return 2;
        }
    }
}
