package com.yr.videos.bean.layout;

import java.util.List;

/**
 * A group of the mine tab (asset layout/azj_layout_mine.json): its type (0 the user header),
 * name, icon drawable name, the intent a tap opens and its entries.
 */
public class AZJLayoutGroup {

    private int type;
    private String name;
    private String icon;
    private String intent;
    private List<AZJLayoutSublayout> sublayouts;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getIntent() {
        return intent;
    }

    public List<AZJLayoutSublayout> getSublayouts() {
        return sublayouts;
    }
}
