/*
 * Asks the user to confirm or decline binding a mobile number and returns the choice through the
 * dismiss bundle under the key "type". The hint text can be changed before showing, and the dialog
 * is centered over the host activity's window.
 */
package com.yr.videos.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.coder.mario.android.lib.base.R;

public class AZJUserHomeBindMobileDialog extends BaseDialog {

    @BindView(com.yr.videos.R.id.mobile_bind_cancel_view)
    protected TextView mMobileBindCancelView;

    @BindView(com.yr.videos.R.id.mobile_bind_commit_view)
    protected TextView mMobileBindCommitView;

    @BindView(com.yr.videos.R.id.mobile_bind_hint_view)
    protected TextView mMobileBindHintView;

    public AZJUserHomeBindMobileDialog(@NonNull Context context) {
        super(context);
        // The fade animation style comes from the base library's resources, which is why that R is
        // imported and the app's own ids are written fully qualified.
        setAnimationStyle(R.style.Coder_Mario_Anim_Alpha);
    }

    @Override
    protected int getLayoutId() {
        return com.yr.videos.R.layout.azj_dialog_user_home_mobile_warning;
    }

    @Override
    protected void initAllViews() {

    }

    @Override
    protected void initAllDatum() {

    }

    public void setHintText(String text) {
        // Skips the update while the hint view is not yet bound.
        if (mMobileBindHintView != null) mMobileBindHintView.setText(text);
    }

    @Override
    public void show(@Nullable Bundle requestBundle) {
        super.show(requestBundle);
        // Requires an Activity context because of the cast.
        showAtLocation(((Activity) getContext()).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @OnClick(com.yr.videos.R.id.mobile_bind_cancel_view)
    public void onMobileBindCancelClicked(View view) {
        Bundle responseBundle = new Bundle();
        // 0 reports cancel; the commit handler below reports 1.
        responseBundle.putInt("type", 0);
        dismiss(responseBundle);
    }

    @OnClick(com.yr.videos.R.id.mobile_bind_commit_view)
    public void onMobileBindCommitClicked(View view) {
        Bundle responseBundle = new Bundle();
        responseBundle.putInt("type", 1);
        dismiss(responseBundle);
    }

}
