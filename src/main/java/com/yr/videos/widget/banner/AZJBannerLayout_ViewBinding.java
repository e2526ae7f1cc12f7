/*
 * Binds AZJBannerLayout's three view fields to views found by id in a source view, following
 * ButterKnife's Unbinder contract. The constructor looks up each id as a required view of the
 * expected type and assigns it to the target. unbind nulls those fields and drops the target.
 */
package com.yr.videos.widget.banner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yr.videos.R;

public class AZJBannerLayout_ViewBinding implements Unbinder {

    private AZJBannerLayout target;

    @UiThread
    public AZJBannerLayout_ViewBinding(AZJBannerLayout target) {
        // Uses the layout itself as the view tree to search.
        this(target, target);
    }

    @UiThread
    public AZJBannerLayout_ViewBinding(AZJBannerLayout target,
                                       View source) {
        this.target = target;

        target.mBannerIndicatorLayout = Utils.findRequiredViewAsType(source,
                R.id.banner_indicator_layout, "field 'mBannerIndicatorLayout'", LinearLayout.class);
        target.mBannerRecyclerView = Utils.findRequiredViewAsType(source,
                R.id.banner_recycler_view, "field 'mBannerRecyclerView'", RecyclerView.class);
        target.mBannerTitleView = Utils.findRequiredViewAsType(source, R.id.banner_title_view,
                "field 'mBannerTitleView'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AZJBannerLayout target = this.target;
        // A second unbind throws, since the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBannerIndicatorLayout = null;
        target.mBannerRecyclerView = null;
        target.mBannerTitleView = null;
    }

}
