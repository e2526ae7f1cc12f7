package com.yr.videos.bean.event;

/**
 * Asks the home tab to show its channel page at position.
 */
public class HomeDataCurrentEvent {

    private final int position;

    /**
     * position is not range-checked here; the receiver must handle out-of-range values.
     */
    public HomeDataCurrentEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
