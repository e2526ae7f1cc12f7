package com.yr.videos.provider;

import android.support.v4.content.FileProvider;

/**
 * @see android.support.v4.content.FileProvider
 */
public class TTAdvertisementProvider extends FileProvider {
}
