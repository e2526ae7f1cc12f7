/*
 * Connects AZJActivityModifyMobile02 to its layout: the constructor finds views by id under a root
 * view, assigns five typed fields on the activity and sets click listeners on five views. unbind
 * undoes both and may run only once per binding.
 */
package com.yr.videos.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yr.videos.R;

public class AZJActivityModifyMobile02_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here is how a second unbind call is detected.
     */
    private AZJActivityModifyMobile02 target;

    /**
     * Kept here so unbind can detach listeners after the activity's fields are cleared; the back
     * and root views have no activity field at all.
     */
    private View commitView;
    private View sendView;
    private View cleanView;
    private View closeView;
    private View rootView;

    @UiThread
    public AZJActivityModifyMobile02_ViewBinding(AZJActivityModifyMobile02 target) {
        // Searches from the window's decor view, so any id in the activity's content can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AZJActivityModifyMobile02_ViewBinding(final AZJActivityModifyMobile02 target, View source) {
        this.target = target;

        // Throws if the id is missing or the view has another type; the description string names
        // the field in that error.
        target.mEditTextMobile = Utils.findRequiredViewAsType(source, R.id.activity_user_bind_mobile, "field 'mEditTextMobile'", EditText.class);
        target.mEditTextCode = Utils.findRequiredViewAsType(source, R.id.activity_user_bind_code, "field 'mEditTextCode'", EditText.class);
        View view;
        // Looked up as a plain View first because the same view is both assigned to a field and
        // given a click listener.
        view = Utils.findRequiredView(source, R.id.activity_user_bind_commit, "field 'mTextViewCommit' and method 'onBindCommitClicked'");
        target.mTextViewCommit = Utils.castView(view, R.id.activity_user_bind_commit, "field 'mTextViewCommit'", TextView.class);
        commitView = view;
        view.setOnClickListener(new CommitClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.activity_user_bind_send, "field 'mTextViewSend' and method 'onBindSendClicked'");
        target.mTextViewSend = Utils.castView(view, R.id.activity_user_bind_send, "field 'mTextViewSend'", TextView.class);
        sendView = view;
        view.setOnClickListener(new SendClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.activity_user_bind_clean, "field 'mImageView' and method 'onLoginCleanClicked'");
        target.mImageView = Utils.castView(view, R.id.activity_user_bind_clean, "field 'mImageView'", ImageView.class);
        cleanView = view;
        view.setOnClickListener(new CleanClickListener(this, target));
        // The back and root views get a listener only, with no field on the activity.
        view = Utils.findRequiredView(source, R.id.activity_user_bind_back, "method 'onLoginCloseClicked'");
        closeView = view;
        view.setOnClickListener(new CloseClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.activity_user_bind_root, "method 'onLoginRootClicked'");
        rootView = view;
        view.setOnClickListener(new RootClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        AZJActivityModifyMobile02 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else so the guard above trips on any later call.
        this.target = null;

        target.mEditTextMobile = null;
        target.mEditTextCode = null;
        target.mTextViewCommit = null;
        target.mTextViewSend = null;
        target.mImageView = null;

        // Detaching each listener stops clicks on these views from reaching the old target after
        // unbinding.
        commitView.setOnClickListener(null);
        commitView = null;
        sendView.setOnClickListener(null);
        sendView = null;
        cleanView.setOnClickListener(null);
        cleanView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        rootView.setOnClickListener(null);
        rootView = null;
    }
}
