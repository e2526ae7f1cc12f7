package com.js.movie;

/**
 * Result of an AdLoader request: the loaded ad object, or the failure.
 */
public interface AdCallback {

    void onAdSuccess(Object ad);

    /**
     * The error is null when the platform is unsupported or no ad came back.
     */
    void onAdFailed(Object error);

    void onAdProgress(Object ad, Object progress);
}
