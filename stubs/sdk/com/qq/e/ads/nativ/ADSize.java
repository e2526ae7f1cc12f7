package com.qq.e.ads.nativ;

/**
 * Stand-in for GDT's ADSize: the width and height asked of an express ad (FULL_WIDTH: the container's).
 */
public class ADSize {

    public static final int FULL_WIDTH = -1;

    private final int width;
    private final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
