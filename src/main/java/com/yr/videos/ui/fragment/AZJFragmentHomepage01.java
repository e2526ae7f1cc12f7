/*
 * Homepage tab that hosts a HomeDataFragment as a child and forwards back presses, refreshes, tab
 * selection and page reloads to it. The child is created in initAllViews. refreshData,
 * isHomeDataLoaded and pauseWebViews allow for the child not existing yet, while onTabSelected and
 * selectTab assume it already exists.
 */
package com.yr.videos.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.yr.videos.R;

import java.util.Map;

public class AZJFragmentHomepage01 extends AZJFragmentHomepageBase {
    private HomeDataFragment dataFragment;

    public static AZJFragmentHomepage01 newInstance(Bundle args) {
        AZJFragmentHomepage01 fragment = new AZJFragmentHomepage01();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.azj_fragment_homepage_01;
    }

    @Override
    protected void initAllDatum() {
    }

    @Override
    protected void initAllViews() {
        dataFragment = new HomeDataFragment();
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.fragment_container, dataFragment);
        // commitNow runs the add synchronously, so the child is attached as soon as initAllViews
        // returns.
        transaction.commitNow();
    }

    @Override
    public boolean onBackPressed() {
        // Once the child exists, its answer alone decides back handling; the base behaviour is
        // used only before that.
        if (dataFragment != null) return dataFragment.handleBack();
        return super.onBackPressed();
    }

    public void refreshData() {
        if (dataFragment != null) {
            dataFragment.refreshData();
        }
    }

    public boolean isHomeDataLoaded() {
        return dataFragment != null && dataFragment.isHomeDataLoaded();
    }

    @Override
    public void onTabSelected() {
        dataFragment.onTabSelected();
    }

    @Override
    public void pauseWebViews() {
        // Also called as the tab is first added, before initAllViews has made the child.
        if (dataFragment == null) return;
        // Walks the child's page holder and reloads each page that is a WebFragment; other pages
        // are left alone.
        for (Map.Entry<Integer, Fragment> e : dataFragment.pageHolder.fragments.entrySet()) {
            Fragment fragment = e.getValue();
            if (fragment instanceof WebFragment) {
                ((WebFragment) fragment).reload();
            }
        }
    }

    public void selectTab(int tab) {
        dataFragment.selectTab(tab);
    }
}
