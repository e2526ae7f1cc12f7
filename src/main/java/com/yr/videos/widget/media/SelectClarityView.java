/*
 * Builds a clarity menu in code and reports the pick. setData stores the map of clarities the
 * episode offers, setSelectType stores the type playing, and show rebuilds the rows and reveals
 * the menu. All three rebuild the rows, so they can be called in any order. buildRows walks the
 * fixed clarity table best first and adds a row only for keys present in the map. A tap on the
 * dimmed area outside the rows hides the menu without reporting.
 */
package com.yr.videos.widget.media;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yr.videos.bean.MovieResult;

import java.util.Map;

/**
 * The clarity menu over the player: one row per clarity the episode has, the one playing marked.
 * Picking a row hides the menu and reports its type; a tap beside the rows just hides it.
 */
public class SelectClarityView extends FrameLayout {

    /** Clarity keys, best first, with their names and the types the player uses for them. */
    private static final String[] KEYS = {"BHD", "SHD", "HD", "SD"};
    private static final String[] NAMES = {"蓝光", "超清", "高清", "标清"};
    /**
     * The three arrays are read by the same index, so an entry added or moved in one must be
     * matched in the others.
     */
    private static final int[] TYPES = {658, 632, 198, 958};

    private final LinearLayout rows;
    private Map<String, MovieResult.MovieInfo> data;
    private int selectType;
    private ClarityChangeListener listener;

    public SelectClarityView(Context context) {
        this(context, null);
    }

    public SelectClarityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0x99000000);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        rows.setGravity(Gravity.CENTER);
        addView(rows, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
        setOnClickListener(v -> setVisibility(GONE));
        setVisibility(GONE);
    }

    public void setSelectClickLister(ClarityChangeListener listener) {
        this.listener = listener;
    }

    public void setData(Map<String, MovieResult.MovieInfo> data) {
        this.data = data;
        buildRows();
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
        buildRows();
    }

    public void show() {
        buildRows();
        setVisibility(VISIBLE);
    }

    private void buildRows() {
        rows.removeAllViews();
        if (null == data) {
            return;
        }
        // 12 dp converted to pixels: each row gets 12 dp above and below and three times that at
        // the sides.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < KEYS.length; i++) {
            // With a map that holds only SD and HD, this gives two rows, HD above SD, whatever
            // order the map keeps.
            if (!data.containsKey(KEYS[i])) {
                continue;
            }
            final int type = TYPES[i];
            TextView row = new TextView(getContext());
            row.setText(NAMES[i]);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            row.setGravity(Gravity.CENTER);
            row.setPadding(padding * 3, padding, padding * 3, padding);
            // Before setSelectType is called the type is 0, which is none of TYPES, so no row is
            // marked.
            row.setTextColor(type == selectType ? Color.parseColor("#FF005FFF") : Color.WHITE);
            row.setSelected(type == selectType);
            row.setOnClickListener(v -> {
                setVisibility(GONE);
                // Picking the clarity already playing just closes the menu.
                if (null != listener && type != selectType) {
                    listener.onClarityPicked(type);
                }
            });
            rows.addView(row);
        }
    }

    /** Told the type of the clarity picked. */
    public interface ClarityChangeListener {
        void onClarityPicked(int viewType);
    }
}
