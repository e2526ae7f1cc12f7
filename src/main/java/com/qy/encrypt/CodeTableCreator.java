package com.qy.encrypt;

import java.util.Random;

/**
 * Draws the per-message code table of the soybean protocol cipher: printable symbols from the
 * URL-safe alphabet, so a table of any size travels inside the cipher text (see UrlEncrypt).
 */
public class CodeTableCreator {

    private static final String SYMBOLS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_";

    /**
     * @param random  the source of the symbols (the request signer passes a SecureRandom)
     * @param bitSize the number of symbols in the table
     */
    public char[] getTableByRandom(Random random, int bitSize) {
        // bitSize must be 0 or more; 0 gives an empty table, and a negative size throws.
        char[] table = new char[bitSize];
        for (int i = 0; i < bitSize; i++) {
            // Each symbol is drawn uniformly from the 64, and repeats are allowed.
            table[i] = SYMBOLS.charAt(random.nextInt(SYMBOLS.length()));
        }
        return table;
    }
}
