package com.coder.mario.android.utils;

/**
 * The coder-mario dimension helpers under their older package name; see
 * {@link com.coder.mario.android.lib.utils.DimensionUtil}.
 */
public class DimensionUtil extends com.coder.mario.android.lib.utils.DimensionUtil {

    /**
     * Private constructor: the class only exposes the inherited static helpers.
     */
    private DimensionUtil() {
    }
}
