package com.yr.videos.dialog;

import android.content.Context;

import com.yr.azj.dialog.PopupWindowAZJ;

/**
 * Base of the app's dialogs: PopupWindowAZJ, a popup over a dim mask whose views are bound once
 * its content exists.
 */
public abstract class BaseDialog extends PopupWindowAZJ {

    /**
     * Subclasses that cast the context to Activity need an Activity here.
     */
    public BaseDialog(Context context) {
        super(context);
    }
}
