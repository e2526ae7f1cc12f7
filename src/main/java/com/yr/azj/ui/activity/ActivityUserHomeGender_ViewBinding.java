/*
 * Wires the gender page to its layout. The constructor finds each view by id, stores the two row
 * layouts in the activity's fields and routes each view's clicks to one activity method. The views
 * are also kept here, only so that unbind can remove their listeners and clear the fields.
 */
package com.yr.azj.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yr.azj.R;

/**
 * Binds the gender picker's two rows and its title buttons onto ActivityUserHomeGender.
 */
public class ActivityUserHomeGender_ViewBinding implements Unbinder {
    private ActivityUserHomeGender target;

    private View gender01View;
    private View gender02View;
    private View commitView;
    private View backView;

    @UiThread
    public ActivityUserHomeGender_ViewBinding(ActivityUserHomeGender target) {
        // The window's decor view is the root searched for every id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityUserHomeGender_ViewBinding(final ActivityUserHomeGender target, View source) {
        this.target = target;

        View view;
        // A missing view throws, with this description naming the field and method that need it.
        view = Utils.findRequiredView(source, R.id.item_gender_layout_01, "field 'mGenderLayout01' and method 'onGenderLayout01Selected'");
        // Fails likewise if the view is not a LinearLayout.
        target.mGenderLayout01 = Utils.castView(view, R.id.item_gender_layout_01, "field 'mGenderLayout01'", LinearLayout.class);
        gender01View = view;
        // The debouncing listener drops repeat clicks in quick succession, so one tap runs the
        // handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGenderLayout01Selected(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_gender_layout_02, "field 'mGenderLayout02' and method 'onGenderLayout02Selected'");
        target.mGenderLayout02 = Utils.castView(view, R.id.item_gender_layout_02, "field 'mGenderLayout02'", LinearLayout.class);
        gender02View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGenderLayout02Selected(p0);
            }
        });
        // The commit and back buttons get handlers but no fields.
        view = Utils.findRequiredView(source, R.id.header_title_commit, "method 'onTitleCommitClicked'");
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTitleCommitClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.header_title_back, "method 'onTitleBackClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTitleBackClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityUserHomeGender target = this.target;
        // A second unbind throws, since the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGenderLayout01 = null;
        target.mGenderLayout02 = null;

        // Removing the listeners lets the views drop their hold on the activity.
        gender01View.setOnClickListener(null);
        gender01View = null;
        gender02View.setOnClickListener(null);
        gender02View = null;
        commitView.setOnClickListener(null);
        commitView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
