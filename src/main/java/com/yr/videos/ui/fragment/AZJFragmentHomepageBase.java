/*
 * Homepage tab base that adds empty onTabSelected, pauseWebViews and onTabUnselected hooks, which
 * subclasses override as they need.
 */
package com.yr.videos.ui.fragment;

import com.yr.videos.ui.BaseFragmentAZJ;

public abstract class AZJFragmentHomepageBase extends BaseFragmentAZJ {
    public void onTabSelected() {

    }

    public void pauseWebViews() {

    }

    public void onTabUnselected() {

    }
}
