/*
 * Constants shared by the ad views: provider codes compared with each source's type, Bundle keys
 * for an ad's id and size, and size values that follow Android's layout-parameter conventions.
 */
package com.yr.videos.advertisement;

public class AZJAdvertisementFiled {

    /** 使用GDT广告 **/
    public static final int AD_TYPE_GDT = 0X01;
    /** 使用百度广告 **/
    public static final int AD_TYPE_BD  = 0X02;
    /** 使用TT广告 **/
    public static final int AD_TYPE_TT  = 0X03;

    /** Bundle广告ID Key **/
    public static final String AD_BUNDLE_KEY_ADVERTISEMENT_ID = "ad.bundle.key.advertisement.id";
    /** Bundle广告宽 Key **/
    public static final String AD_BUNDLE_KEY_WIDTH = "ad.bundle.key.width";
    /** Bundle广告高 Key **/
    public static final String AD_BUNDLE_KEY_HEIGHT = "ad.bundle.key.height";

    /** Android适应父容器尺寸 **/
    public static final int AD_SIZE_MATCH_PARENT = -1;
    /** Android根据内容自适应 **/
    public static final int AD_SIZE_WRAP_CONTENT = -2;
}
