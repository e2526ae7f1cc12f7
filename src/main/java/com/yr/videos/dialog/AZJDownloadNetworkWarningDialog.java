/*
 * Centred two-button popup using the same action mechanism as the other warning dialogs in this
 * package. The bundle given to the show animation is copied into actionBundle when the animation
 * completes. Each button then dismisses the dialog with that bundle's "action" string plus ".l" or
 * ".r", or with no result if no action was given. Views and data need no setup, and the size
 * follows the layout content.
 */
package com.yr.videos.dialog;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.coder.mario.android.lib.base.R;

public class AZJDownloadNetworkWarningDialog extends BaseDialog {

    private Bundle actionBundle;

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

    /**
     * Lazily created, so callers get a non-null bundle even before the first show.
     */
    public Bundle getActionBundle() {
        if (actionBundle == null) {
            actionBundle = new Bundle();
        }
        return actionBundle;
    }

    @Override
    public void show(Bundle bd) {
        super.show(bd);
        // The context must be an Activity; the popup is centred on its decor view.
        View parent = ((Activity) getContext()).getWindow().getDecorView();
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    @Override
    protected void onShowAnimatorCompleted(Bundle bd) {
        // Cleared first so no key from an earlier show survives.
        getActionBundle().clear();
        getActionBundle().putAll(bd);
    }

    @OnClick(com.yr.videos.R.id.network_still_btn_l)
    public void onBtnLClicked(View view) {
        // E.g. an action "download" is returned as "download.l"; with no action, dismiss runs
        // without a result.
        if (getActionBundle() == null || getActionBundle().getString("action") == null) {
            dismiss();
            return;
        }
        String action = getActionBundle().getString("action") + ".l";
        Bundle bd = new Bundle();
        bd.putString("action", action);
        dismiss(bd);
    }

    @OnClick(com.yr.videos.R.id.network_still_btn_r)
    public void onBtnRClicked(View view) {
        // Same as the left button, but with the ".r" suffix.
        if (getActionBundle() == null || getActionBundle().getString("action") == null) {
            dismiss();
            return;
        }
        String action = getActionBundle().getString("action") + ".r";
        Bundle bd = new Bundle();
        bd.putString("action", action);
        dismiss(bd);
    }

    @Override
    protected int getLayoutId() {
        return com.yr.videos.R.layout.azj_dialog_download_network_warning;
    }

    @Override
    protected int getLayoutWidth() {
        return ActionBar.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getLayoutHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

}
