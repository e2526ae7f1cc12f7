/*
 * Observable that emits each MenuItem clicked on a framework Toolbar, for API 21 and up.
 * Subscribing on the main thread installs a listener that forwards clicks to the observer and also
 * serves as its Disposable; disposing removes that listener from the toolbar. The Toolbar holds a
 * single click listener, so a new subscription replaces the previous one.
 */
package com.js.movie;

import android.support.annotation.RequiresApi;
import android.view.MenuItem;
import android.widget.Toolbar;

import com.jakewharton.rxbinding2.internal.Preconditions;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

@RequiresApi(21)
final class ToolbarMenuItemObservable extends Observable<MenuItem> {
    private final Toolbar toolbar;

    ToolbarMenuItemObservable(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    protected void subscribeActual(Observer<? super MenuItem> observer) {
        // Off the main thread, checkMainThread signals an error to the observer and returns false,
        // so no listener is installed.
        if (Preconditions.checkMainThread(observer)) {
            ToolbarMenuItemObservable.MenuItemClickListener listener = new ToolbarMenuItemObservable.MenuItemClickListener(this.toolbar, observer);
            // onSubscribe runs before the listener is set, so the observer has its Disposable
            // before any click can arrive.
            observer.onSubscribe(listener);
            this.toolbar.setOnMenuItemClickListener(listener);
        }
    }

    static final class MenuItemClickListener extends MainThreadDisposable implements Toolbar.OnMenuItemClickListener {
        private final Toolbar toolbar;
        private final Observer<? super MenuItem> observer;

        MenuItemClickListener(Toolbar toolbar, Observer<? super MenuItem> observer) {
            this.toolbar = toolbar;
            this.observer = observer;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // After disposal it returns false, so the click is not reported as handled.
            if (!this.isDisposed()) {
                this.observer.onNext(item);
                return true;
            } else {
                return false;
            }
        }

        @Override
        protected void onDispose() {
            // MainThreadDisposable runs onDispose on the main thread, where it is fine to change
            // the toolbar's listener.
            this.toolbar.setOnMenuItemClickListener(null);
        }
    }
}
