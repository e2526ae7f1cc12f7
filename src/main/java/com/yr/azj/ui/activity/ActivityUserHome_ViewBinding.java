/*
 * Connects an ActivityUserHome to its layout. The constructor looks up six display views by
 * resource id and stores them in the activity's fields. It then finds eight tappable layouts and
 * wires each one to a matching click handler on the activity. The clickable views are kept in this
 * object's fields so that unbind can later detach their listeners. Binding needs the activity's
 * views to exist already, and unbind works only once, clearing both the activity's view fields and
 * this object's references.
 */
package com.yr.azj.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yr.azj.R;

public class ActivityUserHome_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null and uses that null to detect a second call.
     */
    private ActivityUserHome target;

    /**
     * Each of these eight fields holds one clickable layout found in the constructor, kept only so
     * unbind can remove its listener and drop the reference.
     */
    private View view2131231199;
    private View view2131231236;
    private View view2131231628;
    private View view2131231191;
    private View view2131231165;
    private View view2131231196;
    private View view2131231182;
    private View view2131231192;

    @UiThread
    public ActivityUserHome_ViewBinding(ActivityUserHome target) {
        // Uses the window's decor view as the lookup root, so the activity's content must already
        // be inflated when this runs; otherwise the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds against any root view; every lookup below searches for ids beneath source.
     */
    @UiThread
    public ActivityUserHome_ViewBinding(final ActivityUserHome target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
        // missing from source or the view has another type, so a layout change that drops or
        // retypes a view fails here rather than later.
        target.mItemAvatarView = Utils.findRequiredViewAsType(source, R.id.item_avatar_view, "field 'mItemAvatarView'", ImageView.class);
        target.mItemNicknameView = Utils.findRequiredViewAsType(source, R.id.item_nickname_view, "field 'mItemNicknameView'", TextView.class);
        target.mItemGenderView = Utils.findRequiredViewAsType(source, R.id.item_gender_view, "field 'mItemGenderView'", TextView.class);
        target.mItemMobileView = Utils.findRequiredViewAsType(source, R.id.item_mobile_view, "field 'mItemMobileView'", TextView.class);
        target.mItemQQView = Utils.findRequiredViewAsType(source, R.id.item_qq_view, "field 'mItemQQView'", TextView.class);
        target.mItemWXView = Utils.findRequiredViewAsType(source, R.id.item_wx_view, "field 'mItemWXView'", TextView.class);
        // The local view variable is reused for each clickable layout, so it is copied into its
        // own field before the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.item_qq_layout, "method 'onQQLayoutClicked'");
        view2131231199 = view;
        // DebouncingOnClickListener suppresses rapid repeat taps and passes the tapped layout view
        // to doClick, which hands it to the activity's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onQQLayoutClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_wx_layout, "method 'onWXLayoutClicked'");
        view2131231236 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onWXLayoutClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_layout_back, "method 'onTitleBackClicked'");
        view2131231628 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onTitleBackClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_logout_layout, "method 'onLogoutClicked'");
        view2131231191 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onLogoutClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_avatar_layout, "method 'onAvatarLayoutClicked'");
        view2131231165 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onAvatarLayoutClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_nickname_layout, "method 'onNicknameLayoutClicked'");
        view2131231196 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onNicknameLayoutClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_gender_layout, "method 'onGenderLayoutClicked'");
        view2131231182 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onGenderLayoutClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_mobile_layout, "method 'onMobileLayoutClicked'");
        view2131231192 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onMobileLayoutClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target to a local before nulling the field makes this object read as unbound at
        // once. A second call then throws instead of touching the already-cleared fields.
        ActivityUserHome target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields drops the activity's references to its views once the binding
        // ends.
        target.mItemAvatarView = null;
        target.mItemNicknameView = null;
        target.mItemGenderView = null;
        target.mItemMobileView = null;
        target.mItemQQView = null;
        target.mItemWXView = null;

        // Each listener is removed before its reference is dropped, because the anonymous listener
        // captures target and would otherwise keep the activity reachable from the view.
        view2131231199.setOnClickListener(null);
        view2131231199 = null;
        view2131231236.setOnClickListener(null);
        view2131231236 = null;
        view2131231628.setOnClickListener(null);
        view2131231628 = null;
        view2131231191.setOnClickListener(null);
        view2131231191 = null;
        view2131231165.setOnClickListener(null);
        view2131231165 = null;
        view2131231196.setOnClickListener(null);
        view2131231196 = null;
        view2131231182.setOnClickListener(null);
        view2131231182 = null;
        view2131231192.setOnClickListener(null);
        view2131231192 = null;
    }
}
