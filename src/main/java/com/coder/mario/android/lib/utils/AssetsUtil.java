package com.coder.mario.android.lib.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Asset helpers of the coder-mario library.
 */
public class AssetsUtil {

    protected AssetsUtil() {
    }

    /**
     * @return the whole asset file as UTF-8 text, or null when it cannot be read
     */
    public static String read(Context context, String path) {
        // try-with-resources closes the stream on every path, including the null return.
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            // Decoded once at the end, so multi-byte characters split across reads stay whole.
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}
