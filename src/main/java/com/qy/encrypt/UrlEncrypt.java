package com.qy.encrypt;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

/**
 * The soybean protocol cipher. The UTF-8 bytes of the plain text are mixed with a stream drawn
 * from the code table and the 64-symbol key; the code table goes in front of them, and the whole
 * is written six bits per symbol in the key's own alphabet. The result is one line of URL-safe
 * characters, fit for a form field or a header, and decrypt needs only the key: decrypt(encrypt(x,
 * table)) == x for any table. Tables longer than 255 symbols are cut to 255.
 */
public class UrlEncrypt {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final char[] key;
    /**
     * This maps a symbol back to its 6-bit value; -1 marks characters outside the key.
     */
    private final int[] symbolValues = new int[128];

    /**
     * @param key 64 distinct ASCII symbols (RandomGetter.get64Bytes1)
     */
    public UrlEncrypt(char[] key) {
        this.key = key;
        java.util.Arrays.fill(symbolValues, -1);
        for (int i = 0; i < 64; i++) {
            // A key symbol of 128 or above throws here, since the table has only 128 slots.
            symbolValues[key[i]] = i;
        }
    }

    public String encrypt(String plain, char[] codeTable) {
        // The table size must fit in the single length byte, hence the cap at 255.
        int tableSize = codeTable == null ? 0 : Math.min(codeTable.length, 255);
        byte[] data = plain.getBytes(UTF_8);
        byte[] message = new byte[1 + tableSize + data.length];
        // Sizes from 128 to 255 wrap to a negative byte; decrypt reads them back with & 0xFF.
        message[0] = (byte) tableSize;
        for (int i = 0; i < tableSize; i++) {
            // Only the low byte of each table char is kept.
            message[1 + i] = (byte) codeTable[i];
        }
        for (int i = 0; i < data.length; i++) {
            // mask reads only the table part of message, which is already filled above.
            message[1 + tableSize + i] = (byte) (data[i] ^ mask(message, tableSize, i));
        }
        return encode(message);
    }

    /**
     * @return the plain text, or null when the text is not a cipher text of this key
     */
    public String decrypt(String cipher) {
        byte[] message = decode(cipher.trim());
        if (message == null || message.length < 1) return null;
        // The first byte gives the table size, from 0 to 255.
        int tableSize = message[0] & 0xFF;
        // A body shorter than its stated table is rejected.
        if (message.length < 1 + tableSize) return null;
        byte[] data = new byte[message.length - 1 - tableSize];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (message[1 + tableSize + i] ^ mask(message, tableSize, i));
        }
        return new String(data, UTF_8);
    }

    /** The stream byte for data byte i: table symbol, key symbol and position mixed. */
    private int mask(byte[] message, int tableSize, int i) {
        // The table repeats over the data. For example, with a table of 3, data byte 4 uses table
        // symbol 4 % 3 = 1.
        int table = tableSize == 0 ? 0 : message[1 + i % tableSize] & 0xFF;
        // The key index is offset by the table size and wraps at 64. Only the low 8 bits of the
        // sum are kept.
        return (table * 7 + key[(i + tableSize) % 64] + i * 31) & 0xFF;
    }

    private String encode(byte[] bytes) {
        // Each symbol holds six bits, so 3 bytes give 4 symbols and a 4-byte message gives 6.
        StringBuilder out = new StringBuilder((bytes.length * 4 + 2) / 3);
        int buffer = 0;
        int bits = 0;
        for (byte b : bytes) {
            buffer = (buffer << 8) | (b & 0xFF);
            bits += 8;
            while (bits >= 6) {
                bits -= 6;
                out.append(key[(buffer >> bits) & 0x3F]);
            }
        }
        if (bits > 0) {
            // Leftover bits are padded with zeros on the right, and no '=' padding is written.
            out.append(key[(buffer << (6 - bits)) & 0x3F]);
        }
        return out.toString();
    }

    private byte[] decode(String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(text.length() * 3 / 4);
        int buffer = 0;
        int bits = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            int value = c < 128 ? symbolValues[c] : -1;
            // Any character outside the key, including inner whitespace, makes the whole decode
            // fail; decrypt trims only the ends.
            if (value < 0) return null;
            buffer = (buffer << 6) | value;
            bits += 6;
            // Fewer than 8 bits left at the end are the encoder's padding and are dropped.
            if (bits >= 8) {
                bits -= 8;
                out.write((buffer >> bits) & 0xFF);
            }
        }
        return out.toByteArray();
    }
}
