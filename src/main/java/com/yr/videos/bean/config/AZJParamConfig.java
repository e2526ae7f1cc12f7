package com.yr.videos.bean.config;

import com.coder.mario.android.lib.utils.ParseUtil;

import java.io.Serializable;

/**
 * Other switches: whether this old version should point the user to the new app (1) and where
 * to get it.
 */
public class AZJParamConfig implements Serializable {

    private String old_to_new_status;
    private String old_to_new_url;

    /**
     * A missing or non-numeric status parses to 0, not the 1 that points the user to the new app.
     */
    public int getOldToNewStatusInt() {
        return ParseUtil.parse2Int(old_to_new_status, 0);
    }

    public String getOldToNewUrl() {
        return old_to_new_url;
    }
}
