package com.yr.azj.util;

/**
 * com.yr.videos.util.ToastUtil under the name this package's classes use.
 */
public class ToastUtil extends com.yr.videos.util.ToastUtil {
}
