package com.yr.videos.download;

/**
 * Why a download failed.
 */
public class DownloadError extends Exception {

    /** The request failed or the server answered with an error. */
    public static final int NETWORK = 1;
    /** The file could not be written. */
    public static final int FILE = 2;
    /** The downloaded file's MD5 differs from the expected one. */
    public static final int MD5 = 3;

    /**
     * The constructor stores any value; Downloader passes only NETWORK, FILE or MD5, so callers
     * compare with these.
     */
    private final int type;

    public DownloadError(int type, String message) {
        super(message);
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
