/*
 * Fills the image and exit-text fields of a TaoBaoTipsWindows from views found under a source
 * view, and clears them again on unbind. No click listeners are set here, so unbinding only resets
 * the two fields.
 */
package com.yr.azj.widget.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yr.azj.R;

public class TaoBaoTipsWindows_ViewBinding implements Unbinder {
    private TaoBaoTipsWindows target;

    @UiThread
    public TaoBaoTipsWindows_ViewBinding(TaoBaoTipsWindows target, View source) {
        this.target = target;

        // Both lookups fail if their id is absent or if the view is not of the requested class.
        target.mPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mPic'", ImageView.class);
        target.mExitBtn = Utils.findRequiredViewAsType(source, R.id.tv_exit, "field 'mExitBtn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TaoBaoTipsWindows target = this.target;
        // Nulling target first means a repeated unbind throws instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPic = null;
        target.mExitBtn = null;
    }
}
