/*
 * Filter for list responses. It passes only a LocalResponseS with status 200 and a non-empty list,
 * and reports each failure as an exception to the ListErrorObserver given at construction. test
 * delegates to checkResponse, which checks the host before and after validation and ends with the
 * overridable checkList hook. A false result drops the item.
 */
package com.js.movie;

import android.support.annotation.CallSuper;

import com.yf.soybean.rxjava.exception.EmptyDataException;
import com.yf.soybean.rxjava.exception.IllegalStatusException;
import com.yf.soybean.rxjava.exception.NullResponseException;
import com.yf.soybean.rxjava.response.LocalResponseS;

import java.util.List;

import io.reactivex.Observer;

public class ListDataCheckPredicate<T> extends ObservableHolderPredicate<LocalResponseS<T>> {

    @CallSuper
    @Override
    public boolean test(LocalResponseS response) {
        return checkResponse(response);
    }

    @Override
    public Observer<LocalResponseS<T>> getObservable() {
        return getObserver();
    }

    public ListDataCheckPredicate(ListErrorObserver<T> observer) {
        super(observer);
    }

    @CallSuper
    public boolean checkResponse(LocalResponseS<T> response) {
        ListErrorObserver<T> observer = getObserver();
        if (observer.isHostGone())
            return false;
        if (response == null) {
            getObserver().onError(new NullResponseException());
            return false;
        }

        int status = response.getStatus();
        //status不对
        if (200 != status) {
            // A non-200 status becomes an IllegalStatusException that carries the response's msg,
            // which the observer can turn into a toast.
            String message = response.getMsg();
            getObserver().onError(new IllegalStatusException(status, message));
            return false;
        }

        //返回数据有误,统一处理为空
        List<T> dataList = response.getData();
        // An empty list is treated like a null one and reported as EmptyDataException, so an empty
        // page reaches onError instead of passing the filter.
        if (dataList == null || dataList.size() <= 0) {
            getObserver().onError(new EmptyDataException());
            return false;
        }

        //最后再检查宿主是否已销毁
        if (observer.isHostGone())
            return false;

        //额外的自定义检测
        return checkList(dataList);
    }

    public final ListErrorObserver<T> getObserver() {
        return (ListErrorObserver<T>) super.getObservable();
    }

    //A hook method when performing any additional check
    public boolean checkList(List<T> dataList) {
        return true;
    }
}
