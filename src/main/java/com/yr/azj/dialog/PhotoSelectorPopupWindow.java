/*
 * Slides a full-width sheet up from the bottom and reports the user's choice in the "mode" entry
 * of one reused bundle. The first option gives 1, the second gives 2, and the third option, an
 * outside touch or back all give 0. showAtLocation and dismiss run only when getState() returns
 * 311L and 307L respectively; calls in any other state return without effect. The bundle passed to
 * show is not kept; results always travel in getBundle().
 */
package com.yr.azj.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.yr.azj.R;

public class PhotoSelectorPopupWindow extends PopupWindowAZJ {

    private Bundle mBundle;

    public PhotoSelectorPopupWindow(Context context) {
        super(context);
        setAnimationStyle(R.style.Coder_Mario_Anim_Input_Method);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // This also gates the call from show(bundle), so show does nothing visible unless the
        // state is 311L.
        if (311L != getState()) return;
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss(Bundle bundle) {
        // Guards every dismiss path in this class, including outside touch and back.
        if (307L != getState()) return;
        super.dismiss(bundle);
    }

    @Override
    public void show(Bundle bundle) {
        super.show(bundle);
        showAtLocation(((Activity) getContext()).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onOutsideTouched() {
        getBundle().putInt("mode", 0);
        dismiss(getBundle());
    }

    @Override
    protected void onKeyBackClicked() {
        getBundle().putInt("mode", 0);
        dismiss(getBundle());
    }

    @Override
    protected void initAllDatum() {

    }

    @Override
    protected void initAllViews() {

    }

    @Override
    public int getLayoutHeight() {
        return -2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.azj_dialog_photo_selector;
    }

    @Override
    public int getLayoutWidth() {
        return -1;
    }

    /**
     * Created lazily and then reused for every dismissal, so keys put by an earlier choice or by a
     * caller stay in it.
     */
    public Bundle getBundle() {
        if (null == mBundle) mBundle = new Bundle();
        return mBundle;
    }

    @OnClick(R.id.dialog_selector_01)
    public void onDialogSelector01Clicked(View source) {
        // Only this option clears the bundle first, so mode 1 is returned without any older keys;
        // the other options overwrite "mode" and keep the rest.
        getBundle().clear();
        getBundle().putInt("mode", 1);
        dismiss(getBundle());
    }

    @OnClick(R.id.dialog_selector_02)
    public void onDialogSelector02Clicked(View source) {
        getBundle().putInt("mode", 2);
        dismiss(getBundle());
    }

    @OnClick(R.id.dialog_selector_03)
    public void onDialogSelector03Clicked(View source) {
        getBundle().putInt("mode", 0);
        dismiss(getBundle());
    }
}
