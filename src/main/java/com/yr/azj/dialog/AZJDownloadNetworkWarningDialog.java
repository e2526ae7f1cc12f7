/*
 * Shows a centred, wrap-content two-button warning popup using the download network layout. The
 * bundle passed to show is copied into mBundle once the show animation completes. Each button
 * dismisses with that bundle's "action" string plus ".l" or ".r", or plainly when no action is
 * stored. show needs an Activity context.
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
 * 下载网络警告对话框
 */
public class AZJDownloadNetworkWarningDialog extends PopupWindowAZJ {
    /**
     * Copy of the latest show bundle; read it through getBundle, which creates it when it is null.
     */
    private Bundle mBundle;

    public AZJDownloadNetworkWarningDialog(Context context) {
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
        // The cast throws ClassCastException unless the dialog was constructed with an Activity
        // context.
        showAtLocation(((Activity) getContext()).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    protected int getLayoutWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected void onShowAnimatorCompleted(Bundle bundle) {
        // Clearing before copying keeps keys from an earlier show out of the stored bundle.
        getBundle().clear();
        getBundle().putAll(bundle);
    }

    @Override
    protected int getLayoutHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.azj_dialog_download_network_warning;
    }

    @OnClick(R.id.download_network_btn_l)
    public void onBtnLClicked(View view) {
        // For example, a stored action "download" dismisses with "download.l". With no action, the
        // dialog dismisses without a bundle.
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

    @OnClick(R.id.download_network_btn_r)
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
