/*
 * Error observer for list responses, bound to either an Activity or a Fragment. It drops errors
 * once its host is gone and forwards an IllegalStatusException to ErrorMessageHandler for a toast.
 * Each constructor sets one host and nulls the other. ListDataCheckPredicate calls isHostGone and
 * onError on it, and PagedListErrorObserver extends it with a page number.
 */
package com.js.movie;

import android.app.Activity;
import android.support.annotation.CallSuper;
import android.support.v4.app.Fragment;

import com.yf.soybean.rxjava.exception.IllegalStatusException;
import com.yf.soybean.rxjava.response.LocalResponseS;

public class ListErrorObserver<T> extends ErrorObserver<LocalResponseS<T>> {

    private Activity activity;
    private Fragment fragment;

    public ListErrorObserver(Activity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public ListErrorObserver(Fragment fragment) {
        this.fragment = fragment;
        this.activity = null;
    }

    public final Activity getActivity4() {
        return activity;
    }

    public final Fragment getFragment() {
        return fragment;
    }

    /**
     * Uses the same liveness rule as the other error observers: the Activity is finishing or
     * destroyed, or the Fragment has no Activity, is detached or is not added. It returns false
     * when no host is set.
     */
    public final boolean isHostGone() {
        return ( getActivity4() != null && (getActivity4().isFinishing() || getActivity4().isDestroyed()) )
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
        if (isHostGone())
            return;
        if (e instanceof IllegalStatusException) {
            IllegalStatusException exception = (IllegalStatusException) e;
            ErrorMessageHandler.getInstance().showError(getActivity4(), exception);
        }

    }
}
