/*
 * Binds views from a layout onto fields of a VideoDepotActivity, wires click listeners to three of
 * them, and undoes both on unbind. A constructor looks up each id under a root view, casts it to
 * the field's type and stores it on the target. The three clickable views are also kept in this
 * object so that unbind can detach their listeners. The constructor must run before unbind, and
 * unbind may succeed only once.
 */
package com.yr.videos.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yr.videos.R;
import com.yr.videos.widget.YRecyclerView;

public class VideoDepotActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, and that is how a second unbind is
     * detected.
     */
    private VideoDepotActivity target;
    /**
     * These views are held only so unbind can clear the click listeners set on them. Each is
     * non-null once the constructor returns, because every required lookup either finds its view
     * or throws.
     */
    private View menuInfoLayoutView;
    private View ivFindView;
    private View toolBarArrowView;

    @UiThread
    public VideoDepotActivity_ViewBinding(VideoDepotActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoDepotActivity_ViewBinding(final VideoDepotActivity target, View source) {
        this.target = target;

        // Each findRequiredViewAsType call throws IllegalStateException if the id is absent under
        // source or the view is not of the given class. The quoted description goes into the error
        // message. So every field assigned here is non-null after the constructor.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.depot_recycle_view, "field 'recyclerView'", YRecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mMenuLayout = Utils.findRequiredViewAsType(source, R.id.depot_tab_menu, "field 'mMenuLayout'", LinearLayout.class);
        target.mGenresMenuRecycle = Utils.findRequiredViewAsType(source, R.id.depot_tab_genres_scroll, "field 'mGenresMenuRecycle'", HorizontalScrollView.class);
        target.mAreaMenuRecycle = Utils.findRequiredViewAsType(source, R.id.depot_tab_area_scroll, "field 'mAreaMenuRecycle'", HorizontalScrollView.class);
        target.mTimeMenuRecycle = Utils.findRequiredViewAsType(source, R.id.depot_tab_time_scroll, "field 'mTimeMenuRecycle'", HorizontalScrollView.class);
        target.mGenresMenuLayout = Utils.findRequiredViewAsType(source, R.id.depot_genres_layout, "field 'mGenresMenuLayout'", LinearLayout.class);
        target.mAreaMenuLayout = Utils.findRequiredViewAsType(source, R.id.depot_area_layout, "field 'mAreaMenuLayout'", LinearLayout.class);
        target.mTimeMenuLayout = Utils.findRequiredViewAsType(source, R.id.depot_time_layout, "field 'mTimeMenuLayout'", LinearLayout.class);
        target.mMenuInfo = Utils.findRequiredViewAsType(source, R.id.menu_info_text, "field 'mMenuInfo'", TextView.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_web_title, "field 'mTitleView'", TextView.class);
        target.mLoadText = Utils.findRequiredViewAsType(source, R.id.tv_loading_name, "field 'mLoadText'", TextView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'mLoadingView'", LinearLayout.class);
        target.mLoadImg = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLoadImg'", ImageView.class);
        View view;
        // A view that is both a field and a click target is found once untyped and then cast into
        // the field. The same reference then serves the field, the listener and the stored copy.
        view = Utils.findRequiredView(source, R.id.menu_info_layout, "field 'mMenuInfoLayout' and method 'menu_info_layout'");
        target.mMenuInfoLayout = Utils.castView(view, R.id.menu_info_layout, "field 'mMenuInfoLayout'", RelativeLayout.class);
        menuInfoLayoutView = view;
        // The listener is built from this binding and the activity. Keeping the view in
        // menuInfoLayoutView is what lets unbind remove the listener later.
        view.setOnClickListener(new MenuInfoClickListener(this, target));
        // iv_find and tool_bar_arrow set no activity field. They are looked up only to attach
        // listeners, so their descriptions name just a method.
        view = Utils.findRequiredView(source, R.id.iv_find, "method 'iv_find'");
        ivFindView = view;
        view.setOnClickListener(new FindClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tool_bar_arrow, "method 'tool_bar_arrow'");
        toolBarArrowView = view;
        view.setOnClickListener(new ToolBarBackClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoDepotActivity target = this.target;
        // target is cleared right after this check, so a second call to unbind always throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field set in the constructor, so the activity no longer holds these views.
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.mMenuLayout = null;
        target.mGenresMenuRecycle = null;
        target.mAreaMenuRecycle = null;
        target.mTimeMenuRecycle = null;
        target.mGenresMenuLayout = null;
        target.mAreaMenuLayout = null;
        target.mTimeMenuLayout = null;
        target.mMenuInfo = null;
        target.mTitleView = null;
        target.mLoadText = null;
        target.mLoadingView = null;
        target.mLoadImg = null;
        target.mMenuInfoLayout = null;

        // Removes the listeners that were built with the activity, then drops this object's
        // reference to each view.
        menuInfoLayoutView.setOnClickListener(null);
        menuInfoLayoutView = null;
        ivFindView.setOnClickListener(null);
        ivFindView = null;
        toolBarArrowView.setOnClickListener(null);
        toolBarArrowView = null;
    }
}
