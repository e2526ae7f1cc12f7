/*
 * Filter for single-object responses. It passes only a LocalResponseO with status 200 and non-null
 * data, and reports each failure as an exception to the ObjectErrorObserver it was built with.
 * test delegates to checkResponse, which checks that the host is alive both first and last, and
 * ends with the overridable checkData hook. A false result drops the item, and the observer turns
 * an IllegalStatusException into a toast.
 */
package com.js.movie;

import android.support.annotation.CallSuper;

import com.yf.soybean.rxjava.exception.EmptyDataException;
import com.yf.soybean.rxjava.exception.IllegalStatusException;
import com.yf.soybean.rxjava.exception.NullResponseException;
import com.yf.soybean.rxjava.response.LocalResponseO;

import io.reactivex.Observer;

public class DataCheckPredicate<T> extends ObservableHolderPredicate<LocalResponseO<T>> {

    @CallSuper
    @Override
    public boolean test(LocalResponseO response) {
        return checkResponse(response);
    }

    @Override
    public Observer<LocalResponseO<T>> getObservable() {
        return getObserver();
    }

    public DataCheckPredicate(ObjectErrorObserver<T> observer) {
        super(observer);
    }

    @CallSuper
    public boolean checkResponse(LocalResponseO<T> response) {
        ObjectErrorObserver<T> observer = getObserver();
        // This check runs before the response is touched, so nothing is reported to a host that is
        // gone. It is repeated before checkData because the host can go away between the two
        // points.
        if (observer.isHostGone())
            return false;
        if (response == null) {
            getObserver().onError(new NullResponseException());
            return false;
        }

        int status = response.getStatus();
        //status不对
        if (200 != status) {
            String message = response.getMsg();
            getObserver().onError(new IllegalStatusException(status, message));
            return false;
        }

        //返回数据有误,统一处理为空
        T data = response.getData();
        if (data == null) {
            getObserver().onError(new EmptyDataException());
            return false;
        }

        //最后再检查宿主是否已销毁
        if (observer.isHostGone())
            return false;

        //额外的自定义检测
        return checkData(data);
    }

    public final ObjectErrorObserver<T> getObserver() {
        return (ObjectErrorObserver<T>) super.getObservable();
    }

    //A hook method when performing any additional check
    public boolean checkData(T data) {
        return true;
    }
}
