/*
 * Process-wide, synchronized click debouncers. Each isDoubleClickN method compares the wall-clock
 * time with the previous call to that same method and reports whether the gap is under N ms, while
 * isMultiClick5 counts a chain of rapid taps. Every method keeps its own static timestamp, so
 * calls to one never affect another. Each call updates its timestamp, including calls that return
 * true.
 */
package com.js.movie;

public class ClickThrottle {
    private static long lastClick500 = 0;
    private static long lastClick300 = 0;
    private static long lastClick2000 = 0;
    private static long lastMultiClick = 0;
    private static int clickCount = 0;

    public static synchronized boolean isDoubleClick500() {
        boolean flag;
        // The stored time starts at 0 and currentTimeMillis counts from the epoch, so the first
        // call returns false.
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClick500) < 500) {
            flag = true;
        } else {
            flag = false;
        }
        lastClick500 = currentClickTime;
        return flag;
    }

    public static synchronized boolean isDoubleClick300() {
        boolean flag;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClick300) < 300) {
            flag = true;
        } else {
            flag = false;
        }
        lastClick300 = currentClickTime;
        return flag;
    }

    /**
     * True when called within 2000 ms of the previous call.
     */
    public static synchronized boolean isDoubleClick2000() {
        boolean flag;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClick2000) < 2000) {
            flag = true;
        } else {
            flag = false;
        }
        lastClick2000 = currentClickTime;
        return flag;
    }

    /**
     * Returns true on the fifth call of a chain in which each call comes less than 500 ms after
     * the one before, then resets the chain; a gap of 500 ms or more starts a new chain with that
     * call counted as the first. Example: taps at +0, +400, +800, +1200 and +1600 ms return false
     * four times, then true. A tap at +1700 then starts over, because lastMultiClick was reset to
     * 0.
     */
    public static synchronized boolean isMultiClick5() {
        boolean flag;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastMultiClick) < 500) {
            lastMultiClick = currentClickTime;
            clickCount++;
            if (clickCount == 5) {
                flag = true;
                clickCount = 0;
                lastMultiClick = 0;
            } else {
                flag = false;
            }
        } else {
            flag = false;
            lastMultiClick = currentClickTime;
            clickCount = 1;
        }

        return flag;
    }
}
