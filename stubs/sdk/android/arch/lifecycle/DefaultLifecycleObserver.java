package android.arch.lifecycle;

import android.support.annotation.NonNull;

/**
 * Stand-in for android.arch.lifecycle:common-java8's DefaultLifecycleObserver (not served). Like
 * the real one it extends the package's FullLifecycleObserver, which the lifecycle 1.0.3 runtime
 * (Lifecycling.getCallback) already dispatches to; every method is a default no-op.
 */
public interface DefaultLifecycleObserver extends FullLifecycleObserver {

    @Override
    default void onCreate(@NonNull LifecycleOwner owner) {
    }

    @Override
    default void onStart(@NonNull LifecycleOwner owner) {
    }

    @Override
    default void onResume(@NonNull LifecycleOwner owner) {
    }

    @Override
    default void onPause(@NonNull LifecycleOwner owner) {
    }

    @Override
    default void onStop(@NonNull LifecycleOwner owner) {
    }

    @Override
    default void onDestroy(@NonNull LifecycleOwner owner) {
    }
}
