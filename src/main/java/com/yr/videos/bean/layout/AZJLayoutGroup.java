package com.yr.videos.bean.layout;

import java.util.List;

/**
 * A group of the mine tab (asset layout/azj_layout_mine.json): its type (0 the user header, 3 the
 * watch-history row), its name, icon drawable name and the intent a tap opens (as an entry has
 * them) and its entries.
 */
public class AZJLayoutGroup extends AZJLayoutSublayout {

    /**
     * type is 0 when absent, which makes the group the user header. sublayouts is null when the
     * group lists no entries.
     */
    private int type;
    private List<AZJLayoutSublayout> sublayouts;

    public int getType() {
        return type;
    }

    public List<AZJLayoutSublayout> getSublayouts() {
        return sublayouts;
    }
}
