package com.yr.videos.util;

import com.yr.videos.ErrorReporter;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Locale;

/**
 * File helpers: MD5, sizes and deletion.
 */
public class FileUtil {

    /**
     * @return the file's MD5 as 32 lower-case hex digits, or "" when it can't be read
     */
    public static String getFileMd5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Reads in 8 KB chunks, so a large file is never held whole in memory.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // Two zero-padded digits per byte: 10 gives "0a", and -1 after the mask gives
                // "ff".
                hex.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            ErrorReporter.report(e);
            return "";
        }
    }

    public static String getMd5(File file) {
        return getFileMd5(file);
    }

    /**
     * @return the bytes a file or a folder with everything under it takes
     */
    public static long getSize(File file) {
        // A missing path is neither file nor folder, and listFiles gives null for it, so it counts
        // as 0.
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    /**
     * @return a size for display, for example "0B", "12.0KB" or "1.5MB"
     */
    public static String formatSize(long size) {
        // Units of 1024: 1536 bytes gives "1.5KB", and 1023 gives "1023B".
        if (size < 1024) return size + "B";
        if (size < 1024 * 1024) return String.format(Locale.US, "%.1fKB", size / 1024f);
        if (size < 1024L * 1024 * 1024) return String.format(Locale.US, "%.1fMB", size / 1024f / 1024f);
        return String.format(Locale.US, "%.1fGB", size / 1024f / 1024f / 1024f);
    }

    /**
     * Deletes a file, or a folder with everything under it.
     */
    public static boolean delete(File file) {
        // Children go first because a folder deletes only when it is empty. If any child stays,
        // the folder stays too and false is returned.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }
}
