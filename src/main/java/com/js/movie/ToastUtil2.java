package com.js.movie;

/**
 * The app's ToastUtil (show/showToast, from any thread) under the name the soybean code uses.
 */
public class ToastUtil2 extends com.yr.videos.util.ToastUtil {
}
