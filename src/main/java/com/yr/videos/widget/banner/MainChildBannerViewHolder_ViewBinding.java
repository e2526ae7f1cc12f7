/*
 * Binds MainChildBannerViewHolder's cover image field to the required ImageView found by id in the
 * item view and clears it on unbind. A second unbind throws an IllegalStateException because the
 * target is already null.
 */
package com.yr.videos.widget.banner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yr.videos.R;

public class MainChildBannerViewHolder_ViewBinding implements Unbinder {

    private MainChildBannerViewHolder target;

    @UiThread
    public MainChildBannerViewHolder_ViewBinding(MainChildBannerViewHolder target, View source) {
        this.target = target;
        target.mBannerCoverView = Utils.findRequiredViewAsType(source,
                R.id.banner_cover_view, "field 'mBannerCoverView'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MainChildBannerViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBannerCoverView = null;
    }

}
