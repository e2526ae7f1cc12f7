/*
 * Homepage tab that embeds a SoybeanHomepageFragment as a child and passes its own visibility hint
 * down to it, so the child learns when this tab is shown or hidden. The child exists only after
 * initAllViews has run.
 */
package com.yr.videos.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.yf.soybean.fragment.SoybeanHomepageFragment;
import com.yr.videos.R;

public class AZJFragmentHomepage03 extends AZJFragmentHomepageBase {
    private Fragment homepageFragment;

    public static AZJFragmentHomepage03 newInstance(Bundle args) {
        AZJFragmentHomepage03 fragment = new AZJFragmentHomepage03();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.azj_fragment_homepage_03;
    }

    @Override
    protected void initAllDatum() {
    }

    @Override
    protected void initAllViews() {
        homepageFragment = SoybeanHomepageFragment.newInstance();
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.fragment_container, homepageFragment);
        // Commits synchronously, so the child is attached as soon as initAllViews returns.
        transaction.commitNow();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Forwards without a null check, so this relies on initAllViews having run before the hint
        // is set.
        homepageFragment.setUserVisibleHint(isVisibleToUser);
    }
}
