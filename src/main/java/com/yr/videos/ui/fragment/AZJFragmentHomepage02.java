/*
 * Homepage tab that refreshes FavoriteManager during data setup and hosts a
 * TeleplayTrackerFragment as a child. refreshTracker forwards to that child and does nothing until
 * initAllViews has created it.
 */
package com.yr.videos.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.yr.videos.R;
import com.yr.videos.manager.FavoriteManager;

public class AZJFragmentHomepage02 extends AZJFragmentHomepageBase {
    private TeleplayTrackerFragment trackerFragment;

    public static AZJFragmentHomepage02 newInstance(Bundle args) {
        AZJFragmentHomepage02 fragment = new AZJFragmentHomepage02();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.azj_fragment_homepage_02;
    }

    @Override
    protected void initAllDatum() {
        FavoriteManager.getInstance().refresh();
    }

    @Override
    protected void initAllViews() {
        trackerFragment = new TeleplayTrackerFragment();
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.fragment_container, trackerFragment);
        // The synchronous commit means refreshTracker reaches a child that is already attached.
        transaction.commitNow();
    }

    public void refreshTracker() {
        if (trackerFragment != null) {
            trackerFragment.refreshMyVideos();
        }
    }
}
