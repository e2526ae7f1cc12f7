/*
 * Read-only record of one recommended app: id, icon, name, download count, type, title and button
 * label. It has only getters, and nothing in it sets the fields.
 */
package com.yr.videos.bean;

/**
 * An app the detail page recommends for download.
 */
public class RecommendAppsInfo {

    private int id;
    private String iconUrl;
    private String name;
    /**
     * Kept as text, not as a number.
     */
    private String downloadNum;
    private String type;
    private String title;
    private String btnName;

    public int getId() {
        return id;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getName() {
        return name;
    }

    public String getDownloadNum() {
        return downloadNum;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getBtnName() {
        return btnName;
    }
}
