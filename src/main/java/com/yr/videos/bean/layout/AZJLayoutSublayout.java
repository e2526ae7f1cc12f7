package com.yr.videos.bean.layout;

/**
 * An entry of a mine tab group: name, icon drawable name and the intent a tap opens.
 */
public class AZJLayoutSublayout {

    /**
     * Filled only from parsed data, as there are no setters; a field missing from the data stays
     * null.
     */
    private String name;
    private String icon;
    private String intent;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getIntent() {
        return intent;
    }
}
