/*
 * Shows a centred popup with a title, a message, and commit and cancel buttons. show(bundle) keeps
 * the caller's bundle. Each button then dismisses with a new bundle whose "action" is the original
 * action plus ".commit" or ".cancel". For example, an action of "logout" comes back as
 * "logout.commit" or "logout.cancel". The views come from the ButterKnife bind in
 * PopupWindowAZJ.onViewCreated.
 */
package com.yr.azj.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yr.azj.R;

public class AZJWarningDialog extends PopupWindowAZJ {

    @BindView(R.id.azj_dialog_warning_title)
    protected TextView mWarningDialogTitle;
    @BindView(R.id.azj_dialog_warning_message)
    protected TextView mWarningDialogMessage;

    private Bundle mBundle;

    public AZJWarningDialog(Context context) {
        super(context);
        setAnimationStyle(R.style.Coder_Mario_Anim_Alpha);
    }

    /**
     * mWarningDialogMessage is only set once the content view has been bound, so call this after
     * that bind has run.
     */
    public void setMessage(CharSequence message) {
        mWarningDialogMessage.setText(message);
    }

    public void setTitle(CharSequence title) {
        mWarningDialogTitle.setText(title);
    }

    @Override
    public void show(Bundle bundle) {
        super.show(bundle);
        mBundle = bundle;
        // getContext() must be an Activity for this cast; the popup is placed at the centre of
        // that activity's decor view.
        showAtLocation(((Activity) getContext()).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @OnClick(R.id.azj_dialog_warning_commit)
    public void onWarningCommitClicked(View source) {
        // mBundle is the bundle from the last show call; if it has no "action" key, the string
        // concatenation gives "null.commit".
        String action = mBundle.getString("action") + ".commit";
        Bundle bundle = new Bundle();
        bundle.putString("action", action);
        dismiss(bundle);
    }

    @OnClick(R.id.azj_dialog_warning_cancel)
    public void onWarningCancelClicked(View source) {
        String action = mBundle.getString("action") + ".cancel";
        Bundle bundle = new Bundle();
        bundle.putString("action", action);
        dismiss(bundle);
    }

    @Override
    protected int getLayoutHeight() {
        // -2 and -1 are the Android layout values WRAP_CONTENT and MATCH_PARENT, so the popup is
        // full width and only as tall as its content.
        return -2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.azj_dialog_warning;
    }

    @Override
    protected int getLayoutWidth() {
        return -1;
    }

    @Override
    protected void initAllDatum() {

    }

    @Override
    protected void initAllViews() {

    }
}
