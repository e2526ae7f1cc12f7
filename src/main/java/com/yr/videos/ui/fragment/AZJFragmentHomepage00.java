/*
 * Homepage tab whose content is only its static layout: newInstance attaches the given arguments,
 * and both initialization hooks are left empty.
 */
package com.yr.videos.ui.fragment;

import android.os.Bundle;

import com.yr.videos.R;

public class AZJFragmentHomepage00 extends AZJFragmentHomepageBase {

    public static AZJFragmentHomepage00 newInstance(Bundle args) {
        AZJFragmentHomepage00 fragment = new AZJFragmentHomepage00();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.azj_fragment_homepage_00;
    }

    @Override
    protected void initAllDatum() {
    }

    @Override
    protected void initAllViews() {
    }
}
