package com.qy.encrypt;

/**
 * Opens the soybean servers' replies: each body is a UrlEncrypt cipher text under the fixed key
 * of RandomGetter.
 */
public class ResponseEncrypt {

    /**
     * @return the plain reply, or null when the body is not a cipher text of the key
     */
    public static String decrypt(String body) {
        if (body == null) return null;
        // The key symbols are ASCII, one char per byte.
        char[] key = new String(new RandomGetter().get64Bytes1()).toCharArray();
        return new UrlEncrypt(key).decrypt(body);
    }
}
