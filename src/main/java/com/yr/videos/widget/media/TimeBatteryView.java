/*
 * Writes the current time and the battery percentage into the text view each time refresh is
 * called. It has no timer of its own, so the caller decides how often it updates.
 */
package com.yr.videos.widget.media;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The clock and battery level shown in the full-screen player's top bar.
 */
public class TimeBatteryView extends AppCompatTextView {

    public TimeBatteryView(Context context) {
        super(context);
    }

    public TimeBatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the time now and the battery level the system last reported. */
    public void refresh() {
        String time = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date());
        // A null receiver only reads the last sticky battery broadcast, so nothing stays
        // registered.
        Intent battery = getContext().getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        if (level >= 0 && scale > 0) {
            // The percentage is level times 100 over scale, in integers: level 37 of scale 50
            // shows 74, and 2 of 3 shows 66.
            setText(String.format(Locale.CHINA, "%s  电量%d%%", time, level * 100 / scale));
        } else {
            setText(time);
        }
    }
}
