/*
 * Shows a bottom-aligned share panel over the hosting activity's decor view. The panel's layout id
 * and size come from overrides, with full width and wrapped height. Each share button, the dismiss
 * button, the back key and an outside touch all end the same way: the single shared Bundle is
 * cleared, the chosen SHARE_CHANNEL constant is stored under "channel", and that Bundle is passed
 * to dismiss(Bundle). The cancel paths all report SHARE_CHANNEL_NONE, so whoever receives the
 * dismissal can tell a chosen channel from a cancellation by that one int.
 */
package com.yr.videos.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yr.azj.R;
import com.yr.azj.dialog.PopupWindowAZJ;

/**
 * 分享PopWindow
 */

public class SharePopupWindow extends PopupWindowAZJ {

    /**
     * These values are stored under the "channel" key. Zero is the result for every way of closing
     * the panel without sharing.
     */
    public static final int SHARE_CHANNEL_NONE = 0;
    public static final int SHARE_CHANNEL_QQ = 1;
    public static final int SHARE_CHANNEL_QZONE = 2;
    public static final int SHARE_CHANNEL_WEIXIN = 3;//微信
    public static final int SHARE_CHANNEL_WEIXIN_CIRCLE = 4;//朋友圈
    /**
     * Created lazily by getBundle and reused for every dismissal, so it never holds more than the
     * last channel.
     */
    private Bundle mBundle;

    @BindView(R.id.share_dialog_tips)
    protected TextView mShareDialogTips;

    public SharePopupWindow(Context context) {
        super(context);
        setAnimationStyle(R.style.Coder_Mario_Anim_Input_Method);
    }

    @Override
    public void show(Bundle bundle) {
        super.show(bundle);
        // The cast requires the window's context to be an Activity; any other Context type throws
        // a ClassCastException here.
        showAtLocation(((Activity)getContext()).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void initAllDatum() {

    }

    @Override
    protected void initAllViews() {


    }
    @Override
    protected int getLayoutId() {
        return R.layout.pop_layout_share;
    }

    @Override
    protected int getLayoutHeight() {
        return FrameLayout.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getLayoutWidth() {
        return FrameLayout.LayoutParams.MATCH_PARENT;
    }

    /**
     * Does nothing while mShareDialogTips is still null, for example before the views have been
     * bound.
     */
    public void setTips(String str){
        if (mShareDialogTips!=null){
            mShareDialogTips.setText(str);
        }
    }

    @OnClick(R.id.share_dialog_weixin_circle)
    public void onIvWxcircleClick(View view) {
        // Clearing first means the Bundle carries only "channel". For example, after a QQ tap it
        // holds channel=1, and after this tap it is replaced by channel=4.
        getBundle().clear();
        getBundle().putInt("channel",SHARE_CHANNEL_WEIXIN_CIRCLE);
        dismiss(getBundle());
    }

    @OnClick(R.id.share_dialog_weixin)
    public void onIvWechatClick(View view) {
        getBundle().clear();
        getBundle().putInt("channel",SHARE_CHANNEL_WEIXIN);
        dismiss(getBundle());
    }

    @OnClick(R.id.share_dialog_qzone)
    public void onQzoneClick(View view) {
        getBundle().clear();
        getBundle().putInt("channel",SHARE_CHANNEL_QZONE);
        dismiss(getBundle());
    }

    @OnClick(R.id.share_dialog_qq)
    public void onQQClick(View view) {
        getBundle().clear();
        getBundle().putInt("channel",SHARE_CHANNEL_QQ);
        dismiss(getBundle());
    }

    @OnClick(R.id.share_dialog_dismiss)
    public void JumpOnClick(View view) {
        getBundle().clear();
        getBundle().putInt("channel",SHARE_CHANNEL_NONE);
        dismiss(getBundle());
    }

    /**
     * Pressing back is treated like the dismiss button, so the result is channel=0.
     */
    @Override
    protected void onKeyBackClicked() {
        getBundle().clear();
        getBundle().putInt("channel",SHARE_CHANNEL_NONE);
        dismiss(getBundle());
    }

    @Override
    protected void onOutsideTouched() {
        getBundle().clear();
        getBundle().putInt("channel",SHARE_CHANNEL_NONE);
        dismiss(getBundle());
    }

    /**
     * Creates the Bundle on first use only. Every later call returns the same instance.
     */
    private Bundle getBundle(){
        if (mBundle==null){
            mBundle = new Bundle();
        }
        return mBundle;
    }
}
