/*
 * Error observer for LocalResponse streams, bound to either an Activity or a Fragment host, that
 * turns an IllegalStatusException into a toast through ErrorMessageHandler while that host is
 * still alive. Each constructor sets one host field and nulls the other, and isHostGone checks
 * whichever one is set. StatusCheckPredicate calls isHostGone and onError on this observer.
 */
package com.js.movie;

import android.app.Activity;
import android.support.annotation.CallSuper;
import android.support.v4.app.Fragment;

import com.yf.soybean.rxjava.exception.IllegalStatusException;
import com.yf.soybean.rxjava.response.LocalResponse;

public class ActivityErrorObserver extends ErrorObserver<LocalResponse> {

    private Activity activity;
    private Fragment fragment;

    public ActivityErrorObserver(Activity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public ActivityErrorObserver(Fragment fragment) {
        this.fragment = fragment;
        this.activity = null;
    }

    public final Activity getActivity2() {
        return activity;
    }

    public final Fragment getFragment() {
        return fragment;
    }

    /**
     * True when the Activity host is finishing or destroyed, or when the Fragment host has no
     * Activity, is detached or is not added; false when neither host is set, for example when a
     * null Activity was passed in.
     */
    public final boolean isHostGone() {
        return ( getActivity2() != null && (getActivity2().isFinishing() || getActivity2().isDestroyed()) )
                ||
               ( getFragment() != null && (getFragment().getActivity() == null
                                           || getFragment().isDetached()
                                           || !getFragment().isAdded()
                                           )
               );
    }

    @CallSuper
    @Override
    public void onError(Throwable e) {
        // Errors that arrive after the host is gone are dropped, so no toast is aimed at a dead
        // screen. Any error type other than IllegalStatusException produces no toast here.
        if (isHostGone())
            return;
        if (e instanceof IllegalStatusException) {
            IllegalStatusException exception = (IllegalStatusException) e;
            // With a Fragment host, getActivity2() is null, so the Fragment's Activity is used.
            ErrorMessageHandler.getInstance().showError(
                    getFragment() != null ? getFragment().getActivity() : getActivity2(), exception);
        }

    }
}
