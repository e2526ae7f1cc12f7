/*
 * Connects a channel menu row holder to its icon and title views through ButterKnife, and later
 * disconnects it. The constructor finds both views in the row and stores them in the holder's
 * fields. unbind clears them, and it can run only once because the holder reference is dropped
 * first.
 */
package com.yr.videos.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yr.videos.R;

public class ChannelMenuFragment$MenuAdapter$MenuHolder_ViewBinding implements Unbinder {
    private ChannelMenuFragment.MenuAdapter.MenuHolder target;

    @UiThread
    public ChannelMenuFragment$MenuAdapter$MenuHolder_ViewBinding(ChannelMenuFragment.MenuAdapter.MenuHolder target, View source) {
        this.target = target;

        target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChannelMenuFragment.MenuAdapter.MenuHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIcon = null;
        target.mTitle = null;
    }
}
