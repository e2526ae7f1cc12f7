package com.qy.encrypt;

import java.nio.charset.Charset;

/**
 * Gives the 64-symbol key of the soybean protocol cipher (see UrlEncrypt). The key is fixed: the
 * app, the content server and the pages that hand data to the app all hold the same symbols.
 */
public class RandomGetter {

    private static final String KEY_64 = "YnxCX32IsDfbp5uK1Ri9UrhjwEaLW_GBVMNO0dAtgPTe-Zqkmy8l64oScQz7JvHF";

    /**
     * @return the 64 key symbols as ASCII bytes, a fresh copy on each call
     */
    public byte[] get64Bytes1() {
        // US-ASCII keeps one byte per symbol, so the result is 64 bytes.
        return KEY_64.getBytes(Charset.forName("US-ASCII"));
    }
}
