package com.yr.videos.util;

import android.arch.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

/**
 * Ties an Rx stream to a screen's lifecycle: it is disposed when the screen ends.
 */
public class AutoDisposeUtil {

    /**
     * Use with as(); the stream is disposed on the lifecycle event matching the one current at
     * subscription, for example ON_PAUSE after ON_RESUME.
     */
    public static <T> AutoDisposeConverter<T> bind(LifecycleOwner owner) {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner));
    }
}
