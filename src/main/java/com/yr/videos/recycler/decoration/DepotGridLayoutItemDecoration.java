package com.yr.videos.recycler.decoration;

import android.content.Context;

/**
 * The depot's three-column grid, spaced like the other video grids (its rows are 8dp apart, as
 * AZJVideoDepotViewHolderContainer counts them).
 */
public class DepotGridLayoutItemDecoration extends SimpleGridLayoutItemDecorationV {

    /**
     * Adds nothing to the parent, so a spacing change there changes the depot grid too.
     */
    public DepotGridLayoutItemDecoration(Context context) {
        super(context);
    }
}
