package com.js.movie;

import android.app.Activity;
import android.support.v4.app.Fragment;

/**
 * Observer of the soybean calls that answer only a status (praise, stats): an
 * ActivityErrorObserver under the name the repository's status calls take.
 */
public class StatusErrorObserver extends ActivityErrorObserver {

    public StatusErrorObserver(Activity activity) {
        super(activity);
    }

    /**
     * This is the same as the Activity form, for calls made from a support Fragment.
     */
    public StatusErrorObserver(Fragment fragment) {
        super(fragment);
    }
}
