package com.yr.videos.service;

import com.yr.videos.ErrorReporter;

import io.reactivex.observers.DisposableObserver;

/**
 * End of VideoPasteADCountDownService's no-ad window: the service stops, and its onDestroy marks
 * the window over.
 */
class CountDownObserver extends DisposableObserver<Object> {

    private final VideoPasteADCountDownService service;

    CountDownObserver(VideoPasteADCountDownService service) {
        this.service = service;
    }

    @Override
    public void onNext(Object tick) {
        // The first emission ends the window. onComplete does nothing, so a source that completes
        // without emitting never stops the service.
        service.stopSelf();
    }

    @Override
    public void onError(Throwable e) {
        ErrorReporter.report(e);
        // A failed timer ends the window too.
        service.stopSelf();
    }

    @Override
    public void onComplete() {
    }
}
