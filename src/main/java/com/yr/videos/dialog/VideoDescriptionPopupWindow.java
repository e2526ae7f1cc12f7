/*
 * Bottom sheet showing a video's description, country, clarity, grade, title and type in six text
 * views bound by VideoDescriptionPopupWindow_ViewBinding. Callers fill it through bindVideoInfo
 * and open it with show. show anchors it full width at the bottom of the activity's decor view,
 * with a fixed 360 dp height. An outside touch or the back key closes it.
 */
package com.yr.videos.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.coder.mario.android.lib.base.R;
import com.coder.mario.android.lib.utils.DimensionUtil;
import com.yr.videos.bean.VideoInfo;

/**
 * 视频的描述信息
 */
public class VideoDescriptionPopupWindow extends BaseDialog {
  @BindView(com.yr.videos.R.id.video_description_dialog_description)
  protected TextView mVideoDescriptionDialogDescription;
  @BindView(com.yr.videos.R.id.video_description_dialog_country)
  protected TextView mVideoDescriptionDialogCountry;
  @BindView(com.yr.videos.R.id.video_description_dialog_clarity)
  protected TextView mVideoDescriptionDialogClarity;
  @BindView(com.yr.videos.R.id.video_description_dialog_grade)
  protected TextView mVideoDescriptionDialogGrade;
  @BindView(com.yr.videos.R.id.video_description_dialog_title)
  protected TextView mVideoDescriptionDialogTitle;
  @BindView(com.yr.videos.R.id.video_description_dialog_type)
  protected TextView mVideoDescriptionDialogType;

  public VideoDescriptionPopupWindow(@NonNull Context context) {
    super(context);
    setAnimationStyle(R.style.Coder_Mario_Anim_Input_Method);
  }

  @Override
  protected void initAllViews() {

  }

  @Override
  protected void initAllDatum() {

  }

  /**
   * Copies each field of info into its text view. A null info changes nothing. A view that is
   * still null, for instance before binding, is skipped on its own, so the other views still
   * update.
   */
  public void bindVideoInfo(@Nullable VideoInfo info) {
    if (null != mVideoDescriptionDialogDescription && null != info) {
      // Only the description is trimmed of leading and trailing whitespace before it is displayed.
      mVideoDescriptionDialogDescription.setText(info.getDescription().trim());
    }
    if (null != mVideoDescriptionDialogCountry && null != info) {
      mVideoDescriptionDialogCountry.setText(info.getCountry());
    }
    if (null != mVideoDescriptionDialogClarity && null != info) {
      mVideoDescriptionDialogClarity.setText(info.getClarity());
    }
    if (null != mVideoDescriptionDialogGrade && null != info) {
      mVideoDescriptionDialogGrade.setText(info.getGrade());
    }
    if (null != mVideoDescriptionDialogTitle && null != info) {
      mVideoDescriptionDialogTitle.setText(info.getTitle());
    }
    if (null != mVideoDescriptionDialogType && null != info) {
      mVideoDescriptionDialogType.setText(info.getType());
    }
  }

  @Override
  protected int getLayoutId() {
    return com.yr.videos.R.layout.azj_dialog_video_description;
  }

  @Override
  protected int getLayoutHeight() {
    // The height is a fixed 360 dp, turned into an int size by DimensionUtil using this context.
    return DimensionUtil.dp2valueInt(getContext(), 360.0F);
  }

  @Override
  protected int getLayoutWidth() {
    return WindowManager.LayoutParams.MATCH_PARENT;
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
  public void show(@Nullable Bundle datum) {
    super.show(datum);
    // getContext() must be an Activity, otherwise this cast throws ClassCastException.
    Activity a = (Activity)getContext();
    showAtLocation(a.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
  }
}
