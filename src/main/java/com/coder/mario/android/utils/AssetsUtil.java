package com.coder.mario.android.utils;

/**
 * The coder-mario asset helpers under their older package name; see
 * {@link com.coder.mario.android.lib.utils.AssetsUtil}.
 */
public class AssetsUtil extends com.coder.mario.android.lib.utils.AssetsUtil {

    /**
     * Private constructor: the class only exposes the inherited static helpers.
     */
    private AssetsUtil() {
    }
}
