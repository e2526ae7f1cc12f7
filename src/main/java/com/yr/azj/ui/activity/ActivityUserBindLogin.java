package com.yr.azj.ui.activity;

import android.view.View;

/**
 * The sign-in screen the app opens (NavigationManager.openLogin): sign-in by SMS code, with a
 * button that gives up signing in.
 */
public class ActivityUserBindLogin extends ActivityUserBind {

    /**
     * Leaves without setResult, so the caller never gets RESULT_LOGIN_DONE.
     */
    public void onBindCancelClicked(View view) {
        finish();
    }
}
