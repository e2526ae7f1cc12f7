/*
 * Builds the header of a video depot list: three horizontally scrolling rows of selectable text
 * chips for genre, time and area. The rows are filled from the depot card stored for the category
 * id passed in a Bundle. Each row keeps a title list, whose order matches the row's child views,
 * and a title-to-Card map. A click listener goes from the clicked child's position, through the
 * list, to its Card and reports it to the Callback. After the first layout pass each row
 * preselects and scrolls to the title named in the Bundle, or to the "全部" entry when none is
 * given.
 */
package com.yr.azj.recycler.holder;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.yr.azj.R;
import com.yr.videos.bean.depot.Card;
import com.yr.videos.bean.depot.DpCard;
import com.yr.videos.db.help.CardHelp;
import com.yr.azj.recycler.BaseViewHolderAZJ;
import com.yr.azj.util.DeviceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Selection is kept per row: a click clears only the other chips of its own row, so the genre,
 * time and area choices are independent of one another.
 */
public class AZJVideoDepotViewHolderHead extends BaseViewHolderAZJ {

    @BindView(R.id.depot_area_layout)protected LinearLayout mAreaLayout;
    @BindView(R.id.depot_tab_area_scroll)protected HorizontalScrollView mAreaScrollLayout;

    @BindView(R.id.depot_time_layout)protected LinearLayout mTimeLayout;
    @BindView(R.id.depot_tab_time_scroll)protected HorizontalScrollView mTimeScrollLayout;

    @BindView(R.id.depot_genres_layout)protected LinearLayout mGenresLayout;
    @BindView(R.id.depot_tab_genres_scroll)protected HorizontalScrollView mGenresScrollLayout;

    /**
     * Chip padding in pixels, converted once in the constructor from 6dp vertical and 16dp
     * horizontal, and applied to every chip by initCardLayout.
     */
    private int mPaddingV;
    private int mPaddingH;

    private Callback mCallback;
    private Bundle mBundle;

    public AZJVideoDepotViewHolderHead(ViewGroup viewGroup, Bundle bundle) {
        super(viewGroup, R.layout.azj_item_video_depot_head);

        mPaddingV = DeviceUtils.dp2px(getContext(), 6);
        mPaddingH = DeviceUtils.dp2px(getContext(), 16);

        mBundle = new Bundle();
        mBundle.putAll(bundle);
        // Receives the caller's bundle, not the copy; its cid is read now, while genres, area and
        // time are read later inside the layout listeners, which capture it.
        initAllViews(bundle);
    }

    protected void initAllViews(final Bundle bundle) {

        // getInt yields 0 when the key is absent, so a bundle without cid looks up id 0.
        int cid = bundle.getInt("cid");
        DpCard depot = CardHelp.HELP.loadCid(cid).getDepot();



        // With no depot the lists stay empty, the rows get no children, and the layout listeners
        // find nothing to select.
        if (depot != null) {
            List<Card> genres = depot.getGenres();
            List<Card> area = depot.getArea();
            List<Card> time = depot.getTime();

            // genres
            if (genres != null && genres.size() > 0) {
                // Null cards are skipped here and never reach the list, so list position and chip
                // position stay aligned. With a duplicate title the list holds it twice while the
                // map keeps only the last Card, and indexOf later finds the first occurrence.
                for (Card card : genres) {
                    if (card == null) {
                        continue;
                    }

                    String name = card.getTitle();
                    getGenreList().add(name);
                    getGenreMap().put(name, card);
                }
            }

            // area
            if (area != null && area.size() > 0) {
                for (Card card : area) {
                    if (card == null) {
                        continue;
                    }

                    String name = card.getTitle();
                    getAreaList().add(name);
                    getAreaMap().put(name, card);
                }
            }

            // year
            if (time != null && time.size() > 0) {
                for (Card card : time) {
                    if (card == null) {
                        continue;
                    }

                    String name = card.getTitle();
                    getTimeList().add(name);
                    getTimeMap().put(name, card);
                }
            }
        }


        // Chips are appended in list order, which is what lets a list index double as a child
        // index in the same row.
        initCardLayout(mGenresLayout, getGenreList());
        initCardLayout(mTimeLayout, getTimeList());
        initCardLayout(mAreaLayout, getAreaList());

        // once laid out, select and scroll to the entry named in the bundle (or "全部")
        mGenresScrollLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Unregisters at once, so the preselection runs only on the first layout pass; it
                // waits for layout because getLeft() has no real position before then.
                mGenresScrollLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                String genres = bundle.getString("genres", null);
                // A null, empty or blank value falls back to the "全部" literal, and surrounding
                // spaces are trimmed, e.g. " Drama " becomes "Drama"; a title with no matching
                // card selects nothing.
                genres = (genres != null && genres.trim().length() > 0) ? genres.trim() : "全部";
                if (getGenreList().contains(genres)) {
                    int index = getGenreList().indexOf(genres);
                    // Guards against a title whose index has no chip; the index matches the child
                    // position because initCardLayout adds the children in list order.
                    if (-1 == index || index >= mGenresLayout.getChildCount()) {
                        return;
                    }
                    View view = mGenresLayout.getChildAt(index);
                    view.setSelected(true);

                    // Scrolls the row so the chosen chip's left edge sits at the start of the
                    // visible area.
                    mGenresScrollLayout.scrollTo(view.getLeft(), 0);
                }
            }
        });

        mAreaScrollLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mAreaScrollLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                String area = bundle.getString("area", null);
                area = (area != null && area.trim().length() > 0) ? area.trim() : "全部";
                if (getAreaList().contains(area)) {
                    int index = getAreaList().indexOf(area);
                    if (-1 == index || index >= mAreaLayout.getChildCount()) {
                        return;
                    }
                    View view = mAreaLayout.getChildAt(index);
                    view.setSelected(true);

                    mAreaScrollLayout.scrollTo(view.getLeft(), 0);
                }
            }
        });

        mTimeScrollLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mTimeScrollLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);



                String year = bundle.getString("time", null);
                year = (year != null && year.trim().length() > 0) ? year.trim() : "全部";
                // Tests the map's keys instead of the list; both hold the same titles, so the
                // result matches the other two rows.
                if (getTimeMap().containsKey(year)) {
                    int index = getTimeList().indexOf(year);
                    if (-1 == index || index >= mTimeLayout.getChildCount()) {
                        return;
                    }
                    View view = mTimeLayout.getChildAt(index);
                    view.setSelected(true);

                    mTimeScrollLayout.scrollTo(view.getLeft(), 0);
                }
            }
        });
    }

    /**
     * Adds one wrap-content chip per string. The click listener is chosen by comparing the row
     * with the three bound layouts by identity, so any other layout gets chips with no listener.
     */
    private void initCardLayout(LinearLayout layout, List<String> list) {
        for (String string : list) {
            TextView textView = new TextView(getContext());
            ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(layoutParams);
            textView.setTextColor(Color.BLACK);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            textView.setBackground(getContext().getResources().getDrawable(R.drawable.ic_depot_menu_selector));
            textView.setGravity(Gravity.CENTER);
            // Relative padding puts the 16dp on start and end, so it follows right-to-left
            // layouts.
            ViewCompat.setPaddingRelative(textView, mPaddingH, mPaddingV, mPaddingH ,mPaddingV);
            textView.setText(string);
            layout.addView(textView);

            if (layout == mAreaLayout) {
                textView.setOnClickListener(new AreaItemClickListener());
            }

            if (layout == mTimeLayout) {
                textView.setOnClickListener(new TimeItemClickListener());
            }

            if (layout == mGenresLayout) {
                textView.setOnClickListener(new GenresItemClickListener());
            }
        }
    }

    /**
     * The listeners check for null, so until a callback is set a click only changes which chip is
     * selected.
     */
    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    /**
     * Genres reports the Card's id, while area and time report the Card's title, although all
     * three parameters are named index.
     */
    public interface Callback {
        void onGenresSelected(String index);
        void onAreaSelected(String index);
        void onTimeSelected(String index);
    }

    /**
     * Title-to-Card lookups, one per row, created lazily by the getters below and filled only in
     * initAllViews.
     */
    private Map<String, Card> mGenreMap;
    private Map<String, Card> mAreaMap;
    private Map<String, Card> mTimeMap;
    private Map<String, Card> getGenreMap() {
        if (mGenreMap == null) {
            mGenreMap = new HashMap<>();
        }

        return mGenreMap;
    }

    private Map<String, Card> getAreaMap() {
        if (mAreaMap == null) {
            mAreaMap = new HashMap<>();
        }

        return mAreaMap;
    }

    final Map<String, Card> getTimeMap() {
        if (mTimeMap == null) {
            mTimeMap = new HashMap<>();
        }

        return mTimeMap;
    }

    /**
     * Titles in the order their chips were added: position i names child i of the matching row.
     */
    private List<String> mGenreList;
    private List<String> mAreaList;
    private List<String> mTimeList;
    final List<String> getGenreList() {
        if (mGenreList == null) {
            mGenreList = new ArrayList<String>();
        }

        return mGenreList;
    }

    final List<String> getAreaList() {
        if (mAreaList == null) {
            mAreaList = new ArrayList<String>();
        }

        return mAreaList;
    }

    final List<String> getTimeList() {
        if (mTimeList == null) {
            mTimeList = new ArrayList<String>();
        }

        return mTimeList;
    }


    private class GenresItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Marks only the clicked chip as selected and clears the rest of this row; the other
            // two rows keep their selection.
            int count = mGenresLayout.getChildCount();

            for (int i = 0; i < count; ++i) {
                View item = mGenresLayout.getChildAt(i);
                if (item != null) {
                    item.setSelected(v == item);
                }
            }

            if (mCallback != null) {
                // Maps the clicked child's position back to its title and then to its Card, e.g.
                // the third chip is index 2, giving getGenreList().get(2) and that title's Card;
                // only getId() goes to the callback.
                String genreName = getGenreList().get(mGenresLayout.indexOfChild(v));
                Card card = getGenreMap().get(genreName);
                mCallback.onGenresSelected(card.getId());
            }
        }
    }

    private class AreaItemClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            int count = mAreaLayout.getChildCount();

            for (int i = 0; i < count; ++i) {
                View item = mAreaLayout.getChildAt(i);
                if (item != null) {
                    item.setSelected(v == item);
                }
            }

            if (mCallback != null) {
                // Same position-to-title-to-Card lookup as for genres, but the Card's title is
                // reported.
                String cityName = getAreaList().get(mAreaLayout.indexOfChild(v));
                Card card = getAreaMap().get(cityName);
                mCallback.onAreaSelected(card.getTitle());
            }
        }
    }

    private class TimeItemClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            int count = mTimeLayout.getChildCount();

            for (int i = 0; i < count; ++i) {
                View item = mTimeLayout.getChildAt(i);
                if (item != null) {
                    item.setSelected(v == item);
                }
            }

            if (mCallback != null) {
                // Same lookup path for the time row, again reporting the Card's title.
                String yearName = getTimeList().get(mTimeLayout.indexOfChild(v));
                Card card = getTimeMap().get(yearName);
                mCallback.onTimeSelected(card.getTitle());
            }
        }
    }

}
