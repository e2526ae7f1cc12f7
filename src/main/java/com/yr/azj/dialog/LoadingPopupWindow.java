/*
 * Shows a small centred popup holding only a progress bar whose indeterminate drawable is tinted
 * white. Touching outside the popup or pressing back dismisses it with no result bundle. It never
 * reads the bundle passed to show beyond handing it to the superclass.
 */
package com.yr.azj.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.yr.azj.R;

public class LoadingPopupWindow extends PopupWindowAZJ {

    @BindView(R.id.custom_id_pop_progress)
    protected ProgressBar mProgressBar;

    public LoadingPopupWindow(Context context) {
        super(context);
        setAnimationStyle(R.style.Coder_Mario_Anim_Alpha);
    }

    @Override
    protected void initAllDatum() {

    }

    /**
     * SRC_IN with opaque white (0xffffffff) keeps the drawable's own alpha and shape and replaces
     * only its colour; mProgressBar must already be bound when this runs.
     */
    @Override
    protected void initAllViews() {
        // 修改加载动画的颜色
        mProgressBar.getIndeterminateDrawable().setColorFilter(0xffffffff, PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void show(Bundle bundle) {
        super.show(bundle);
        showAtLocation(((Activity) getContext()).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Plain dismiss() sends no bundle, unlike dialogs that report a choice.
     */
    @Override
    protected void onOutsideTouched() {
        dismiss();
    }

    @Override
    protected void onKeyBackClicked() {
        dismiss();
    }

    @Override
    protected int getLayoutHeight() {
        return -2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.azj_dialog_loading;
    }

    @Override
    protected int getLayoutWidth() {
        // Wrap content in both directions, so the box is as small as the progress bar.
        return -2;
    }
}
