/*
 * Library BaseFragment subclass that binds ButterKnife fields against whatever view the superclass
 * creates.
 */
package com.yr.videos.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.coder.mario.android.lib.base.BaseFragment;

/**
 *  Fragment基类<br>
 *  <ul>
 *  <li>1、创建视图后绑定ButterKnife注解</li>
 *  </ul>
 */
public abstract class BaseFragmentAZJ extends BaseFragment{

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Final, so every subclass gets bound; when the superclass returns no view nothing is
        // bound and null is passed through.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if(view != null)
            ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
