/*
 * Builds an empty-state column in code, with no layout file: a 96 dp square image above a line of
 * 14 sp grey text, both centred. The two setters only change the image and the text; sizes and
 * colours are fixed at construction.
 */
package com.yr.videos.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.coder.mario.android.lib.utils.DimensionUtil;

/**
 * What a list shows when it has nothing: a picture and a line of text, centred.
 */
public class EmptyLayout extends LinearLayout {

    private final ImageView emptyImage;
    private final TextView emptyText;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        emptyImage = new ImageView(context);
        // DimensionUtil converts dp to pixels, so the picture keeps its size across screen
        // densities.
        int size = DimensionUtil.dp2valueInt(context, 96f);
        addView(emptyImage, new LayoutParams(size, size));
        emptyText = new TextView(context);
        emptyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        emptyText.setTextColor(0xFF999999);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.topMargin = DimensionUtil.dp2valueInt(context, 12f);
        addView(emptyText, textParams);
    }

    public void setEmptyImgByGlide(int resId) {
        // The drawable resource is loaded through Glide instead of being set on the image view
        // directly.
        Glide.with(getContext()).load(resId).into(emptyImage);
    }

    public void setEmptyText(String text) {
        emptyText.setText(text);
    }
}
