package com.qmuiteam.qmui.widget.roundwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Stand-in for QMUI's QMUIRoundButton: a plain Button on a fully rounded background.
 */
public class QMUIRoundButton extends Button {

    private final QMUIRoundButtonDrawable background;

    public QMUIRoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // QMUI's qmui_ attributes, such as radius and border, are ignored here.
        background = QMUIRoundButtonDrawable.apply(this);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        background.onSizeChanged(w, h);
    }
}
