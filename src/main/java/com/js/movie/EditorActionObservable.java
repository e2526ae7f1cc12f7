/*
 * Turns a TextView's editor actions into a stream of action ids, filtered by a predicate.
 * Subscribing installs a listener on the view that emits each accepted id, and disposing removes
 * that listener again.
 */
package com.js.movie;

import android.view.KeyEvent;
import android.widget.TextView;

import com.jakewharton.rxbinding2.internal.Preconditions;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;
import io.reactivex.functions.Predicate;

final class EditorActionObservable extends Observable<Integer> {

    private final TextView view;
    /**
     * Despite its name this field holds the filter predicate; inside subscribeActual the parameter
     * shadows it, so it is reached as this.observer.
     */
    private final Predicate<? super Integer> observer;

    EditorActionObservable(TextView view, Predicate<? super Integer> observer) {
        this.view = view;
        this.observer = observer;
    }

    @Override
    protected void subscribeActual(final Observer<? super Integer> observer) {
        // Off the main thread the check fails and no listener is installed.
        if (!Preconditions.checkMainThread(observer)) {
            return;
        }

        EditorActionObserver listener = new EditorActionObserver(view, observer, this.observer);
        observer.onSubscribe(listener);
        // This replaces any editor action listener already set on the view, so only the latest
        // subscription receives actions.
        view.setOnEditorActionListener(listener);
    }

    static final class EditorActionObserver extends MainThreadDisposable
            implements TextView.OnEditorActionListener {
        private final TextView view;
        private final Observer<? super Integer> observer;
        private final Predicate<? super Integer> predicate;

        EditorActionObserver(TextView view, Observer<? super Integer> observer, Predicate<? super Integer> predicate) {
            this.view = view;
            this.observer = observer;
            this.predicate = predicate;
        }

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent ev) {
            try {
                // Returning true marks the action as consumed; rejected ids and disposed listeners
                // return false, so default handling runs.
                if (!isDisposed() && predicate.test(actionId)) {
                    observer.onNext(actionId);
                    return true;
                }
            } catch (Exception e) {
                // A throwing predicate ends the stream with the error and disposes, which clears
                // the view's listener.
                observer.onError(e);
                dispose();
            }
            return false;
        }

        @Override
        protected void onDispose() {
            view.setOnEditorActionListener(null);
        }
    }

}
