package com.yr.videos;

import com.yr.videos.advertisement.GDTNativeExpressADListenerAdapter;

/**
 * The exit dialog's name for the GDT express-ad listener base: GDTNativeExpressADListenerAdapter.
 */
public class GdtNativeAdListener extends GDTNativeExpressADListenerAdapter {
}
