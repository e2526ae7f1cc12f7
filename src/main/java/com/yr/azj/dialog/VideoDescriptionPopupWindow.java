/*
 * Slides a full-width description sheet up from the bottom with a fixed height. It fills six text
 * views from a VideoInfo: description, country, clarity, grade, title and type. The views are
 * bound in PopupWindowAZJ.onViewCreated, and setVideoInfo skips any view that is still null, so
 * calling it earlier changes nothing. Touching outside the sheet or pressing back dismisses it
 * with no bundle. show casts getContext() to Activity and anchors the sheet to that activity's
 * decor view.
 */
package com.yr.azj.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import butterknife.BindView;

import com.coder.mario.android.lib.utils.DimensionUtil;
import com.yr.azj.R;
import com.yr.videos.bean.VideoInfo;

public class VideoDescriptionPopupWindow extends PopupWindowAZJ {

    @BindView(R.id.video_description_dialog_description)
    protected TextView mVideoDescriptionDialogDescription;
    @BindView(R.id.video_description_dialog_country)
    protected TextView mVideoDescriptionDialogCountry;
    @BindView(R.id.video_description_dialog_clarity)
    protected TextView mVideoDescriptionDialogClarity;
    @BindView(R.id.video_description_dialog_grade)
    protected TextView mVideoDescriptionDialogGrade;
    @BindView(R.id.video_description_dialog_title)
    protected TextView mVideoDescriptionDialogTitle;
    @BindView(R.id.video_description_dialog_type)
    protected TextView mVideoDescriptionDialogType;

    public VideoDescriptionPopupWindow(Context context) {
        super(context);
        setAnimationStyle(R.style.Coder_Mario_Anim_Input_Method);
    }

    /**
     * @param videoInfo 视频信息
     */
    public void setVideoInfo(VideoInfo videoInfo) {
        // Each line checks both the view and videoInfo, so a null videoInfo leaves every view as
        // it was rather than clearing it; only the description is trimmed.
        if (mVideoDescriptionDialogDescription != null && videoInfo != null)
            mVideoDescriptionDialogDescription.setText(videoInfo.getDescription().trim());
        if (mVideoDescriptionDialogCountry != null && videoInfo != null)
            mVideoDescriptionDialogCountry.setText(videoInfo.getCountry());
        if (mVideoDescriptionDialogClarity != null && videoInfo != null)
            mVideoDescriptionDialogClarity.setText(videoInfo.getClarity());
        if (mVideoDescriptionDialogGrade != null && videoInfo != null)
            mVideoDescriptionDialogGrade.setText(videoInfo.getGrade());
        if (mVideoDescriptionDialogTitle != null && videoInfo != null)
            mVideoDescriptionDialogTitle.setText(videoInfo.getTitle());
        if (mVideoDescriptionDialogType != null && videoInfo != null)
            mVideoDescriptionDialogType.setText(videoInfo.getType());
    }

    @Override
    protected void initAllDatum() {

    }

    @Override
    protected void initAllViews() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.azj_dialog_video_description;
    }

    @Override
    protected int getLayoutWidth() {
        return -1;
    }

    @Override
    protected int getLayoutHeight() {
        // A fixed height from 360.0F through DimensionUtil.dp2valueInt replaces the base class's
        // wrap-content height, so long descriptions must fit or scroll within it.
        return DimensionUtil.dp2valueInt(getContext(), 360.0F);
    }

    @Override
    protected void onOutsideTouched() {
        // Plain dismiss() returns no result bundle.
        dismiss();
    }

    @Override
    protected void onKeyBackClicked() {
        dismiss();
    }

    @Override
    public void show(Bundle bundle) {
        super.show(bundle);
        // Gravity.BOTTOM with zero offsets puts the sheet flush with the bottom edge of the decor
        // view.
        showAtLocation(((Activity) getContext()).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
