/*
 * Links VideoDescriptionPopupWindow's six text view fields to views found by id in the inflated
 * layout, and unbind sets them all back to null. Because bindVideoInfo checks each field for null,
 * after unbind it leaves the screen untouched instead of writing to released views.
 */
package com.yr.videos.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yr.videos.R;

public class VideoDescriptionPopupWindow_ViewBinding implements Unbinder {
  private VideoDescriptionPopupWindow target;

  @UiThread
  public VideoDescriptionPopupWindow_ViewBinding(VideoDescriptionPopupWindow target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not a TextView, quoting the
    // field name in the error. A layout change that drops or retypes one of these views therefore
    // shows up at bind time.
    target.mVideoDescriptionDialogDescription = Utils.findRequiredViewAsType(source, R.id.video_description_dialog_description, "field 'mVideoDescriptionDialogDescription'", TextView.class);
    target.mVideoDescriptionDialogCountry = Utils.findRequiredViewAsType(source, R.id.video_description_dialog_country, "field 'mVideoDescriptionDialogCountry'", TextView.class);
    target.mVideoDescriptionDialogClarity = Utils.findRequiredViewAsType(source, R.id.video_description_dialog_clarity, "field 'mVideoDescriptionDialogClarity'", TextView.class);
    target.mVideoDescriptionDialogGrade = Utils.findRequiredViewAsType(source, R.id.video_description_dialog_grade, "field 'mVideoDescriptionDialogGrade'", TextView.class);
    target.mVideoDescriptionDialogTitle = Utils.findRequiredViewAsType(source, R.id.video_description_dialog_title, "field 'mVideoDescriptionDialogTitle'", TextView.class);
    target.mVideoDescriptionDialogType = Utils.findRequiredViewAsType(source, R.id.video_description_dialog_type, "field 'mVideoDescriptionDialogType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDescriptionPopupWindow target = this.target;
    // Each binder allows only one unbind: the first call nulls target, so a second one reaches
    // this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoDescriptionDialogDescription = null;
    target.mVideoDescriptionDialogCountry = null;
    target.mVideoDescriptionDialogClarity = null;
    target.mVideoDescriptionDialogGrade = null;
    target.mVideoDescriptionDialogTitle = null;
    target.mVideoDescriptionDialogType = null;
  }
}
