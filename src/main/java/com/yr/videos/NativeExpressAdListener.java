package com.yr.videos;

import com.yr.videos.advertisement.GDTNativeExpressADListenerAdapter;

/**
 * The H5 exit dialog's name for the GDT express-ad listener base: GDTNativeExpressADListenerAdapter.
 */
public class NativeExpressAdListener extends GDTNativeExpressADListenerAdapter {
}
