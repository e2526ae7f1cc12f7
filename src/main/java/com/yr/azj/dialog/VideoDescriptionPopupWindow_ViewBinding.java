/*
 * Fills the six description text views of VideoDescriptionPopupWindow from its inflated layout and
 * clears them on unbind. There are no click bindings, so the class keeps only the target. After
 * unbind the fields are null, and VideoDescriptionPopupWindow.setVideoInfo then leaves those views
 * alone because it checks each field for null. Construction must happen on the UI thread with the
 * popup's content view as source, and unbind can succeed once only.
 */
package com.yr.azj.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yr.azj.R;

public class VideoDescriptionPopupWindow_ViewBinding implements Unbinder {

    private VideoDescriptionPopupWindow target;

    @UiThread
    public VideoDescriptionPopupWindow_ViewBinding(VideoDescriptionPopupWindow target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name if its id is missing or the view is not a
        // TextView, so a layout lacking any of the six fails here.
        target.mVideoDescriptionDialogDescription = Utils.findRequiredViewAsType(source, R.id.video_description_dialog_description, "field 'mVideoDescriptionDialogDescription'", TextView.class);
        target.mVideoDescriptionDialogCountry = Utils.findRequiredViewAsType(source, R.id.video_description_dialog_country, "field 'mVideoDescriptionDialogCountry'", TextView.class);
        target.mVideoDescriptionDialogClarity = Utils.findRequiredViewAsType(source, R.id.video_description_dialog_clarity, "field 'mVideoDescriptionDialogClarity'", TextView.class);
        target.mVideoDescriptionDialogGrade = Utils.findRequiredViewAsType(source, R.id.video_description_dialog_grade, "field 'mVideoDescriptionDialogGrade'", TextView.class);
        target.mVideoDescriptionDialogTitle = Utils.findRequiredViewAsType(source, R.id.video_description_dialog_title, "field 'mVideoDescriptionDialogTitle'", TextView.class);
        target.mVideoDescriptionDialogType = Utils.findRequiredViewAsType(source, R.id.video_description_dialog_type, "field 'mVideoDescriptionDialogType'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        VideoDescriptionPopupWindow target = this.target;
        // target is nulled before the fields are cleared, so a second call throws instead of
        // clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are cleared in the same order they were bound; the order itself has no
        // effect.
        target.mVideoDescriptionDialogDescription = null;
        target.mVideoDescriptionDialogCountry = null;
        target.mVideoDescriptionDialogClarity = null;
        target.mVideoDescriptionDialogGrade = null;
        target.mVideoDescriptionDialogTitle = null;
        target.mVideoDescriptionDialogType = null;
    }
}
