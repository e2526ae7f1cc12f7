package com.yf.soybean.visibility.items;

import android.view.View;

/**
 * A feed row that reacts to becoming the most visible row (setActive) and to losing it
 * (deactivate), for example by starting and stopping its player.
 */
public interface ListItem {

    /**
     * Both calls pass the row's view together with its position, so implementations need not look
     * either up.
     */
    void setActive(View newActiveView, int newActiveViewPosition);

    void deactivate(View currentView, int position);
}
