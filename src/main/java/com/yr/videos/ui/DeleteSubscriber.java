package com.yr.videos.ui;

import android.os.Bundle;

import com.yr.videos.BaseSubscriber;
import com.yr.videos.ErrorReporter;

/**
 * Hears OfflineCacheActivity's delete of the selected videos and reports the outcome by hiding
 * the loading popup with the action "videos.action.delete.success" or ".failure", which
 * onHideAnimatorCompleted handles.
 */
class DeleteSubscriber extends BaseSubscriber<Boolean> {

    private final OfflineCacheActivity activity;

    DeleteSubscriber(OfflineCacheActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Boolean deleted) {
        // The Boolean is not read, so any emitted value reports success.
        finish("videos.action.delete.success");
    }

    @Override
    public void onError(Throwable e) {
        ErrorReporter.report(e);
        finish("videos.action.delete.failure");
    }

    private void finish(String action) {
        Bundle bundle = new Bundle();
        // Both action strings go under the key "action" and must match what
        // onHideAnimatorCompleted checks.
        bundle.putString("action", action);
        activity.hideLoading(bundle);
    }
}
