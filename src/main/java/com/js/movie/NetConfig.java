/*
 * Holds fixed server addresses, share-page URL templates and numeric app ids as static constants,
 * plus one mutable field for the app id in use.
 */
package com.js.movie;

public class NetConfig
{
    private static final String TEST_URL = "http://test.devhost.example:8091";
    private static final String API_URL_BACKUP = "http://api.backend.example:82";
    public static final String API_URL = "http://api.backend.example:82";
    public static final String STAT_URL = "http://stat.backend.example:82";
    private static final String AAD_API_URL_BACKUP = "http://aad.partner.example:82/api";
    private static final String AAD_API_URL_SECONDARY = "http://aad.partner.example:82/api";
    public static final String AAD_API_URL = "http://aad.partner.example:82/api";
    /**
     * Takes two %s arguments in order, the content value and then content_init, as filled by
     * String.format.
     */
    public static final String CONTENT_SHARE_URL_FORMAT = "http://pages.share.example/content.html?content=%s&content_init=%s";
    /**
     * Only content is a placeholder here; content_init is fixed in the text.
     */
    private static final String contentUrlFormatDefault = "http://pages.share.example/content.html?content=%s&content_init=888";
    private static final String contentUrlFormatBackup = "http://pages.share.example/content.html?content=%s&content_init=%s";
    private static final String TG_API_URL_BACKUP = "http://tg.partner.example:82/api";
    private static final String TG_API_URL_SECONDARY = "http://tg.partner.example:82/api";
    public static final String TG_API_URL = "http://tg.partner.example:82/api";
    /**
     * Not final, so it can be reassigned at run time; it starts equal to primaryAppId.
     */
    public static long currentAppId = 6517641;
    public static final long primaryAppId = 6517641;
    public static final long secondaryAppId = 279346;
}
