/*
 * Switch whose setChecked can be turned off. While autoCheck is false, calls to setChecked are
 * ignored and the checked state stays as it was.
 */
package com.yr.videos.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

public class PHSwitch extends Switch {
    private boolean autoCheck = true;

    public PHSwitch(Context context) {
        super(context);
    }

    public PHSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PHSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setChecked(boolean checked) {
        // The standard tap toggle also goes through setChecked. With autoCheck false, a tap does
        // not flip the switch either.
        if (autoCheck) {
            super.setChecked(checked);
        }
    }

    /**
     * Defaults to true, so the switch behaves like a plain Switch until this is called with false.
     */
    public void setAutoCheck(boolean autoCheck) {
        this.autoCheck = autoCheck;
    }
}
