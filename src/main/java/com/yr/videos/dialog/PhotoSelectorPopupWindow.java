/*
 * Bottom sheet offering three choices and reporting the pick through the Bundle passed to dismiss,
 * under the key "mode". The first two buttons give 1 and 2, while the third button, the back key
 * and an outside touch all give 0. show anchors it full width at the bottom of the activity's
 * decor view. Both showing and dismissing are gated on the base class state.
 */
package com.yr.videos.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.coder.mario.android.lib.base.R;

/**
 * 照片选择
 */

public class PhotoSelectorPopupWindow extends BaseDialog {

  /**
   * Created lazily and then reused for every result, so each dismiss receives the same Bundle
   * instance.
   */
  private Bundle modeBundle;

  public PhotoSelectorPopupWindow(Context context) {
    super(context);

    setAnimationStyle(R.style.Coder_Mario_Anim_Input_Method);
  }

  @Override
  public void showAtLocation(View parent, int gravity, int x, int y) {
    // The window appears only when getState() returns 311; in any other state the call is dropped
    // silently.
    if (311L != getState()) {
      return;
    }
    super.showAtLocation(parent, gravity, x, y);
  }

  @Override
  public void dismiss(Bundle datum) {
    // Likewise, dismissal goes through only in state 307; a dismiss in any other state does
    // nothing.
    if (307L != getState()) {
      return;
    }
    super.dismiss(datum);
  }

  @Override
  public void show(@Nullable Bundle datum) {
    super.show(datum);
    Activity a = (Activity) getContext();
    showAtLocation(a.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
  }

  public Bundle getModeBundle() {
    if (modeBundle == null) {
      modeBundle = new Bundle();
    }
    return modeBundle;
  }

  @OnClick({com.yr.videos.R.id.dialog_selector_01})
  public void onDialogSelector01Clicked(View view) {
    // Only this handler clears the bundle first; the others overwrite just the "mode" key and keep
    // any other entries.
    getModeBundle().clear();
    getModeBundle().putInt("mode", 1);
    dismiss(getModeBundle());
  }

  @OnClick({com.yr.videos.R.id.dialog_selector_02})
  public void onDialogSelector02Clicked(View view) {
    getModeBundle().putInt("mode", 2);
    dismiss(getModeBundle());
  }

  @OnClick({com.yr.videos.R.id.dialog_selector_03})
  public void onDialogSelector03Clicked(View view) {
    getModeBundle().putInt("mode", 0);
    dismiss(getModeBundle());
  }

  //  "mode", 0 - 取消选择
  @Override
  protected void onKeyBackClicked() {
    getModeBundle().putInt("mode", 0);
    dismiss(getModeBundle());
  }

  //  "mode", 0 - 取消选择
  @Override
  protected void onOutsideTouched() {
    getModeBundle().putInt("mode", 0);
    dismiss(getModeBundle());
  }

  @Override
  protected int getLayoutId() {
    return com.yr.videos.R.layout.azj_dialog_photo_selector;
  }

  @Override
  public int getLayoutHeight() {
    return ViewGroup.LayoutParams.WRAP_CONTENT;
  }

  @Override
  public int getLayoutWidth() {
    return ViewGroup.LayoutParams.MATCH_PARENT;
  }

  @Override
  protected void initAllViews() {

  }

  @Override
  protected void initAllDatum() {

  }
}
