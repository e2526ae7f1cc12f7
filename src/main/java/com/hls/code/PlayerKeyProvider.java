package com.hls.code;

import java.util.HashMap;
import java.util.Map;

/**
 * Gives the player's app keys by name. The key "hls_simple" is the CyberPlayer key that names
 * the player's download records (the preferences "__cyberplayer_dl_" + key).
 */
public final class PlayerKeyProvider {

    /**
     * Filled once by the static block; nothing else writes it.
     */
    private static final Map<String, String> KEYS = new HashMap<>();

    static {
        KEYS.put("hls_simple", "7c1b4f0ad2e35e8b9a64c0f1d3b2a5e6");
    }

    private PlayerKeyProvider() {
    }

    /** @return the key of this name, or null when there is none */
    public static String getKey(String name) {
        // Unknown names and null give null.
        return KEYS.get(name);
    }
}
