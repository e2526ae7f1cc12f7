/*
 * RxJava Predicate that carries an Observer for subclasses to report failures to; on its own, test
 * rejects every item. The check predicates pass their error observer through this constructor and
 * override test.
 */
package com.js.movie;

import io.reactivex.Observer;
import io.reactivex.functions.Predicate;

public class ObservableHolderPredicate<T> implements Predicate<T> {
    private Observer<T> observable;

    public ObservableHolderPredicate(Observer<T> observable) {
        setObservable(observable);
    }

    public void setObservable(Observer<T> observable) {
        this.observable = observable;
    }

    public Observer<T> getObservable() {
        return this.observable;
    }

    @Override
    public boolean test(T t) {
        return false;
    }
}
