package com.yr.videos.bean.event;

/**
 * Asks the main screen to select the bottom tab at position.
 */
public class MainCurrentEvent {

    private final int position;

    /**
     * position is not range-checked here; the receiver must handle out-of-range values.
     */
    public MainCurrentEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
