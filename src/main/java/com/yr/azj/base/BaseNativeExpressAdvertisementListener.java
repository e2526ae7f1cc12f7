package com.yr.azj.base;

import com.yr.videos.advertisement.GDTNativeExpressADListenerAdapter;

/**
 * The ad views' name for the GDT express-ad listener base: GDTNativeExpressADListenerAdapter.
 */
public class BaseNativeExpressAdvertisementListener extends GDTNativeExpressADListenerAdapter {
}
