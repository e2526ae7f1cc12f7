/*
 * A small centered progress popup that tints its spinner white when its views are initialised. On
 * show it appears over the hosting activity's decor view at wrap-content size. It closes itself on
 * an outside touch or the back key. Its progress bar field is filled by
 * LoadingPopupWindow_ViewBinding.
 */
package com.yr.videos.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.coder.mario.android.lib.base.R;

/**
 * 加载进度的对话框
 */
public class LoadingPopupWindow extends BaseDialog {
  @BindView(com.yr.videos.R.id.custom_id_pop_progress)
  protected ProgressBar mProgressBar;

  public LoadingPopupWindow(@NonNull Context context) {
    super(context);
    setAnimationStyle(R.style.Coder_Mario_Anim_Alpha);
  }

  @Override
  protected void initAllViews() {
    // SRC_IN keeps the drawable's alpha shape but replaces its colour with white, so only the
    // visible spinner pixels are recoloured.
    mProgressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
  }

  @Override
  protected void initAllDatum() {

  }

  @Override
  public void show(@Nullable Bundle datum) {
    super.show(datum);
    // getContext() must be an Activity here, otherwise this cast throws ClassCastException.
    Activity a = (Activity)getContext();
    showAtLocation(a.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
  }

  @Override
  protected void onOutsideTouched() {
    dismiss();
  }

  @Override
  protected void onKeyBackClicked() {
    dismiss();
  }

  @Override
  protected int getLayoutId() {
    return com.yr.videos.R.layout.azj_dialog_loading;
  }

  @Override
  protected int getLayoutHeight() {
    return ViewGroup.LayoutParams.WRAP_CONTENT;
  }

  @Override
  protected int getLayoutWidth() {
    return ViewGroup.LayoutParams.WRAP_CONTENT;
  }
}
