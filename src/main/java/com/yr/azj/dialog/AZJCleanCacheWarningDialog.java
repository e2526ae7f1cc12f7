/*
 * Shows a centred, wrap-content two-button confirmation popup. The bundle passed to show is copied
 * into mBundle once the show animation completes. Each button dismisses with that bundle's
 * "action" string plus ".l" or ".r", or with no bundle when no action is stored. show must be
 * called on an instance built with an Activity context.
 */
package com.yr.azj.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.yr.azj.R;

/**
 * 清除缓存警告对话框
 */
public class AZJCleanCacheWarningDialog extends PopupWindowAZJ {
    /**
     * Copy of the latest show bundle; read it through getBundle, which creates it when it is null.
     */
    private Bundle mBundle;

    public AZJCleanCacheWarningDialog(Context context) {
        super(context);
        setAnimationStyle(R.style.Coder_Mario_Anim_Alpha);
    }

    @Override
    protected void initAllViews() {

    }

    @Override
    protected void initAllDatum() {

    }

    public Bundle getBundle() {
        if (null == mBundle) {
            mBundle = new Bundle();
        }
        return mBundle;
    }

    @Override
    public void show(Bundle bundle) {
        super.show(bundle);
        // The cast throws ClassCastException unless the dialog was built with an Activity context.
        showAtLocation(((Activity) getContext()).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    protected int getLayoutWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected void onShowAnimatorCompleted(Bundle bundle) {
        // Clearing first drops keys left over from an earlier show.
        getBundle().clear();
        getBundle().putAll(bundle);
    }

    @Override
    protected int getLayoutHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.azj_dialog_clean_cache_warning;
    }

    @OnClick(R.id.clean_cache_btn_l)
    public void onBtnLClicked(View view) {
        // The branch depends on whether an action was stored; for example, "clean" dismisses with
        // "clean.l".
        if ((null != getBundle()) && (null != getBundle().getString("action"))) {
            String action = getBundle().getString("action");
            action += ".l";
            Bundle bundle = new Bundle();
            bundle.putString("action", action);
            dismiss(bundle);
        } else {
            dismiss();
        }
    }

    @OnClick(R.id.clean_cache_btn_r)
    public void onBtnRClicked(View view) {
        // Same as the left button, with the suffix ".r".
        if ((null != getBundle()) && (null != getBundle().getString("action"))) {
            String action = getBundle().getString("action");
            action += ".r";
            Bundle bundle = new Bundle();
            bundle.putString("action", action);
            dismiss(bundle);
        } else {
            dismiss();
        }
    }
}
