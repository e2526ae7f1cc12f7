/*
 * Implements every PopupWindowCallback method as a no-op, so a listener can subclass it and
 * override only the animation events it needs.
 */
package com.yr.azj.dialog;

import android.os.Bundle;

import com.coder.mario.android.lib.base.dialog.BasePopupWindow;

public class PopupWindowCallbackAZJ implements BasePopupWindow.PopupWindowCallback {
    @Override
    public void onShowAnimatorStarted(Bundle bundle) {

    }

    @Override
    public void onShowAnimatorCompleted(Bundle bundle) {

    }

    @Override
    public void onHideAnimatorStarted(Bundle bundle) {

    }

    @Override
    public void onHideAnimatorCompleted(Bundle bundle) {

    }
}
