/*
 * A centred title-and-message dialog: callers fill it with setTitle and setMessage, show it with a
 * bundle, and the commit button dismisses it.
 */
package com.yr.videos.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yr.azj.R;

public class AZJMessageDialog extends BaseDialog {

    @BindView(R.id.azj_dialog_hint_title)
    protected TextView mHintDialogTitle;
    @BindView(R.id.azj_dialog_hint_message)
    protected TextView mHintDialogMessage;

    public AZJMessageDialog(Context context) {
        super(context);
        setAnimationStyle(R.style.Coder_Mario_Anim_Alpha);
    }

    @Override
    protected void initAllViews() {
        
    }

    @Override
    protected void initAllDatum() {
        
    }

    @Override
    protected int getLayoutId() {
        return R.layout.azj_dialog_message;
    }

    @Override
    protected int getLayoutWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getLayoutHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Writes straight into the bound TextView, so both setters need the views bound first.
     */
    public void setMessage(CharSequence message) {
        mHintDialogMessage.setText(message);
    }

    public void setTitle(CharSequence title) {
        mHintDialogTitle.setText(title);
    }

    @Override
    public void show(Bundle bundle) {
        super.show(bundle);
        // Requires an Activity context, because the popup is centred over that Activity's decor
        // view.
        showAtLocation(((Activity)getContext()).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Commit only dismisses; no result or bundle is passed back.
     */
    @OnClick(R.id.azj_dialog_hint_commit)
    public void onMessageCommitClicked(View view) {
        dismiss();
    }
}
