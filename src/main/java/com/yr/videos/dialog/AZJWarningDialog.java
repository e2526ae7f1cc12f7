/*
 * Shows a titled message with commit and cancel buttons and answers with an action derived from
 * the one it was shown with. show stores the request bundle. Each button appends a suffix to that
 * bundle's "action" value and passes the result through dismiss.
 */
package com.yr.videos.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.coder.mario.android.lib.base.R;

public class AZJWarningDialog extends BaseDialog {

    @BindView(com.yr.videos.R.id.warning_dialog_message)
    protected TextView mWarningDialogMessage;

    @BindView(com.yr.videos.R.id.warning_dialog_title)
    protected TextView mWarningDialogTitle;

    /**
     * Saved by show and read by both click handlers, so the buttons rely on show having been
     * called with a bundle.
     */
    private Bundle requestBundle;

    public AZJWarningDialog(@NonNull Context context) {
        super(context);
        setAnimationStyle(R.style.Coder_Mario_Anim_Alpha);
    }

    @Override
    protected int getLayoutId() {
        return com.yr.videos.R.layout.azj_dialog_warning;
    }

    @Override
    protected int getLayoutWidth() {
        // Fills the parent's width and sizes its height to the content.
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getLayoutHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected void initAllViews() {

    }

    @Override
    protected void initAllDatum() {

    }

    /**
     * Writes straight to the bound view, so call it after the layout has been bound.
     */
    public void setMessage(CharSequence message) {
        mWarningDialogMessage.setText(message);
    }

    public void setTitle(CharSequence title) {
        mWarningDialogTitle.setText(title);
    }

    @Override
    public void show(@Nullable Bundle requestBundle) {
        super.show(requestBundle);
        // Stored after super.show and before the window is placed.
        this.requestBundle = requestBundle;
        showAtLocation(((Activity) getContext()).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @OnClick(com.yr.videos.R.id.warning_dialog_commit)
    public void onWarningCommitClicked(View view) {
        // For a request action of "delete" the response action becomes "delete.commit"; the cancel
        // button gives "delete.cancel".
        final String action = requestBundle.getString("action") + ".commit";
        Bundle responseBundle = new Bundle();
        responseBundle.putString("action", action);
        dismiss(responseBundle);
    }

    @OnClick(com.yr.videos.R.id.warning_dialog_cancel)
    public void onWarningCancelClicked(View view) {
        final String action = requestBundle.getString("action") + ".cancel";
        Bundle responseBundle = new Bundle();
        responseBundle.putString("action", action);
        dismiss(responseBundle);
    }

}
