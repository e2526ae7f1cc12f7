package com.yr.videos.widget.tab;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

/**
 * The app's tab strip (home channels, rankings, subjects): a design-library TabLayout styled in
 * the layouts.
 */
public class YJTabLayout extends TabLayout {

    public YJTabLayout(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this two-argument form; without it, any XML using this class fails to
     * inflate.
     */
    public YJTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YJTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
