package com.yr.videos.bean.config;

import com.coder.mario.android.lib.utils.ParseUtil;

import java.io.Serializable;

/**
 * The newest released version: its code and name, the update mode (2 = no update offered),
 * whether the update is forced (0 = optional), the message to show and the package's URL and MD5.
 */
public class AZJVersionConfig implements Serializable {

    private String mode;
    private String code;
    private String version;
    private String message;
    private String forced;
    private String url;
    private String md5;

    /**
     * mode and forced parse to 0 when missing or non-numeric, so a missing forced reads as
     * optional.
     */
    public int getModeInt() {
        return ParseUtil.parse2Int(mode, 0);
    }

    /**
     * 0 when missing or non-numeric.
     */
    public int getCodeInt() {
        return ParseUtil.parse2Int(code, 0);
    }

    public String getVersion() {
        return version;
    }

    public String getMessageString() {
        return message;
    }

    public int getForcedInt() {
        return ParseUtil.parse2Int(forced, 0);
    }

    public String getUrl() {
        return url;
    }

    /**
     * The digest is kept as sent; nothing here checks it.
     */
    public String getMd5() {
        return md5;
    }
}
