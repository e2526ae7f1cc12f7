/*
 * Error observer for single-object responses that holds either an Activity or a Fragment. It
 * silently drops errors once that host is gone, and turns an IllegalStatusException into a toast
 * through ErrorMessageHandler. DataCheckPredicate calls isHostGone and onError on it, and
 * PagedObjectErrorObserver extends it with a page number.
 */
package com.js.movie;

import android.app.Activity;
import android.support.annotation.CallSuper;
import android.support.v4.app.Fragment;

import com.yf.soybean.rxjava.exception.IllegalStatusException;
import com.yf.soybean.rxjava.response.LocalResponseO;

public class ObjectErrorObserver<T> extends ErrorObserver<LocalResponseO<T>> {

    private Activity activity;
    private Fragment fragment;

    public ObjectErrorObserver(Activity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public ObjectErrorObserver(Fragment fragment) {
        this.fragment = fragment;
        this.activity = null;
    }

    public final Activity getActivity3() {
        return activity;
    }

    public final Fragment getFragment() {
        return fragment;
    }

    /**
     * True when the Activity is finishing or destroyed, or when the Fragment lacks an Activity, is
     * detached or is not added; false when no host was given.
     */
    public final boolean isHostGone() {
        return ( getActivity3() != null && (getActivity3().isFinishing() || getActivity3().isDestroyed()) )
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
            // For a Fragment host, the toast uses the Fragment's current Activity, because
            // getActivity3 is null in that case.
            ErrorMessageHandler.getInstance().showError(getFragment() != null ? getFragment().getActivity() : getActivity3(), exception);
        }
    }
}
