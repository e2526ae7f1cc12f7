/*
 * Filter for LocalResponse values that checks only the status. It passes a non-null response with
 * status 200 while its ActivityErrorObserver host is alive, and reports a null response or any
 * other status to that observer as an exception. Unlike DataCheckPredicate and
 * ListDataCheckPredicate, it never inspects the data.
 */
package com.js.movie;

import android.support.annotation.CallSuper;

import com.yf.soybean.rxjava.exception.IllegalStatusException;
import com.yf.soybean.rxjava.exception.NullResponseException;
import com.yf.soybean.rxjava.response.LocalResponse;

import io.reactivex.Observer;

public class StatusCheckPredicate extends ObservableHolderPredicate<LocalResponse> {

    @CallSuper
    @Override
    public boolean test(LocalResponse response) {
        return checkResponse(response);
    }

    @Override
    public Observer<LocalResponse> getObservable() {
        return getObserver();
    }

    public StatusCheckPredicate(ActivityErrorObserver observable) {
        super(observable);
    }

    @CallSuper
    public boolean checkResponse(LocalResponse response) {
        ActivityErrorObserver observer = getObserver();
        if (observer.isHostGone())
            return false;
        if (response == null) {
            
            getObserver().onError(new NullResponseException());
            return false;
        }

        int status = response.getStatus();
        //status不对
        if ( 200 != status ){
            String message = response.getMsg();

            getObserver().onError(new IllegalStatusException(status, message));
            return false;
        }

        //最后再检查宿主是否已销毁
        if (observer.isHostGone()) {
            return false;
        } else {
            return true;
        }
    }

    public final ActivityErrorObserver getObserver() {
        return (ActivityErrorObserver) super.getObservable();
    }
}
