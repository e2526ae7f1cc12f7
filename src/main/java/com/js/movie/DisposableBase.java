package com.js.movie;

import io.reactivex.android.MainThreadDisposable;

/**
 * RxAndroid's MainThreadDisposable under the name the soybean view bindings use: onDispose runs
 * once, on the main thread.
 */
public abstract class DisposableBase extends MainThreadDisposable {
}
