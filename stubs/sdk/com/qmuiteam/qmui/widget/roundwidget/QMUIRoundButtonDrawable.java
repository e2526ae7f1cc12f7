package com.qmuiteam.qmui.widget.roundwidget;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Stand-in for QMUI's QMUIRoundButtonDrawable: the view's background colour drawn as a shape whose
 * corner radius is half the view's shorter side (QMUI's default "radius adjusts to bounds").
 */
class QMUIRoundButtonDrawable extends GradientDrawable {

    /** Replaces the view's background with a rounded one of the same colour. */
    static QMUIRoundButtonDrawable apply(View view) {
        QMUIRoundButtonDrawable drawable = new QMUIRoundButtonDrawable();
        Drawable background = view.getBackground();
        drawable.setColor(background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : 0);
        view.setBackground(drawable);
        return drawable;
    }

    void onSizeChanged(int w, int h) {
        setCornerRadius(Math.min(w, h) / 2f);
    }
}
