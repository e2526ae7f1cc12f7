/*
 * Builds the filter header above a video list: three horizontal strips (genre, area, time) whose
 * options come from Card lists in the constructor Bundle. The constructor copies the Bundle and
 * calls initFilters, which fills parallel title and id lists, turns each title into a TextView
 * chip in its strip, and registers a layout listener on each scroll view. Chips and list entries
 * share indices, so a click or a select call can map a child position back to a title or id.
 * Clicks leave one chip per strip selected and report it through OnFilterChangeListener, while the
 * select methods mark chips from outside without reporting anything.
 */
package com.yr.videos.recycler.holder;

import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.ViewCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.yr.videos.R;
import com.yr.videos.bean.depot.Card;
import com.yr.videos.recycler.BaseViewHolderAZJ;
import com.yr.videos.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class AZJVideoDepotViewHolderHead extends BaseViewHolderAZJ {

    @BindView(R.id.depot_tab_genres_scroll)
    protected HorizontalScrollView mGenresScrollLayout;
    @BindView(R.id.depot_tab_area_scroll)
    protected HorizontalScrollView mAreaScrollLayout;
    @BindView(R.id.depot_tab_time_scroll)
    protected HorizontalScrollView mTimeScrollLayout;
    @BindView(R.id.depot_genres_layout)
    protected LinearLayout mGenresLayout;
    @BindView(R.id.depot_area_layout)
    protected LinearLayout mAreaLayout;
    @BindView(R.id.depot_time_layout)
    protected LinearLayout mTimeLayout;

    /**
     * Titles for each strip; entry i is the text of child i in the matching LinearLayout.
     */
    private List<String> genreTitles;
    private List<String> areaTitles;
    private List<String> timeTitles;

    /**
     * Ids are added in step with the titles, so genreIds.get(i) and genreTitles.get(i) come from
     * the same Card.
     */
    private List<String> genreIds;
    private List<String> areaIds;
    private List<String> timeIds;

    /**
     * May stay null; clicks then still update the chips but report nothing.
     */
    private OnFilterChangeListener filterListener;

    /**
     * Last values given to the select methods: an id for genre, titles for area and time. Chip
     * clicks do not change them.
     */
    String selectedGenre;
    String selectedArea;
    String selectedTime;

    /**
     * Pixel paddings computed by field initializers, which run after the superclass constructor
     * returns, so getContext() must already work at that point.
     */
    private int verticalPadding = DisplayUtil.dp2px(getContext(), 6.0F);
    private int horizontalPadding = DisplayUtil.dp2px(getContext(), 16.0F);

    /**
     * Private copy of the constructor Bundle; initFilters reads the card lists from this copy.
     */
    private Bundle args = new Bundle();

    /**
     * initFilters uses the bound layouts, so the superclass constructor must inflate and bind the
     * item view before this body runs.
     */
    public AZJVideoDepotViewHolderHead(ViewGroup itemView, Bundle args) {
        super(itemView, R.layout.azj_item_video_depot_head);
        // Has to run before initFilters, because initFilters reads this.args rather than its
        // parameter.
        this.args.putAll(args);
        initFilters(args);
    }

    protected void initFilters(Bundle savedInstanceState) {
        // Unchecked casts: a missing key gives null, and that strip stays empty. A list holding
        // something other than Card fails in the loop below.
        List<Card> genres = (List<Card>) args.getSerializable("genres_map");
        List<Card> area = (List<Card>) args.getSerializable("area_map");
        List<Card> time = (List<Card>) args.getSerializable("time_map");
        if (null != genres && genres.size() > 0) {
            for (Card genre : genres) {
                // A null card is skipped for both lists at once, which keeps titles and ids
                // index-aligned.
                if (genre == null) {
                    continue;
                }
                String title = genre.getTitle();
                getGenreTitles().add(title);
                getGenreIds().add(genre.getId());
            }
        }
        if (null != area && area.size() > 0) {
            for (Card areaC : area) {
                if (areaC == null) {
                    continue;
                }
                String title = areaC.getTitle();
                getAreaTitles().add(title);
                getAreaIds().add(areaC.getId());
            }
        }
        if (null != time && time.size() > 0) {
            for (Card timeC : time) {
                if (timeC == null) {
                    continue;
                }
                String title = timeC.getTitle();
                getTimeTitles().add(title);
                getTimeIds().add(timeC.getId());
            }
        }
        // Each strip gets one chip per title in list order, which is what lets a child index stand
        // for a list index elsewhere.
        addFilterItems(mGenresLayout, getGenreTitles());
        addFilterItems(mTimeLayout, getTimeTitles());
        addFilterItems(mAreaLayout, getAreaTitles());

        // Registered after the chips are added; each listener receives this holder and is called
        // on global layout passes of its scroll view's tree.
        mGenresScrollLayout.getViewTreeObserver().addOnGlobalLayoutListener(new GenresScrollListener(this));
        mAreaScrollLayout.getViewTreeObserver().addOnGlobalLayoutListener(new AreaScrollListener(this));
        mTimeScrollLayout.getViewTreeObserver().addOnGlobalLayoutListener(new TimeScrollListener(this));
    }

    /**
     * Creates one wrapping TextView per title and appends it to parent. The click handler is
     * chosen by comparing parent with the three bound layouts, so a chip added to any other layout
     * gets no handler.
     */
    private void addFilterItems(LinearLayout parent, List<String> items) {
        for (String item : items) {
            TextView itemView = new TextView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(lp);
            // Loaded as a ColorStateList so the text color can follow the selected state that
            // clicks and the select methods set.
            itemView.setTextColor(ResourcesCompat.getColorStateList(getContext().getResources(), R.color.videos_res_color_depot_filter_item_text, null));
            itemView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
            itemView.setBackground(getContext().getResources().getDrawable(R.drawable.videos_res_drawable_depot_filter_item_bg));
            itemView.setGravity(Gravity.CENTER);
            // Relative padding: 16dp at start and end and 6dp at top and bottom, with start and
            // end swapped in right-to-left layouts.
            ViewCompat.setPaddingRelative(itemView,
                    horizontalPadding,
                    verticalPadding,
                    horizontalPadding,
                    verticalPadding);

            itemView.setText(item);
            parent.addView(itemView);
            if (parent == mAreaLayout) {
                itemView.setOnClickListener(new AreaClickListener());
            }
            if (parent == mTimeLayout) {
                itemView.setOnClickListener(new TimeClickListener());
            }
            if (parent == mGenresLayout) {
                itemView.setOnClickListener(new GenreClickListener());
            }
        }
    }

    public void setFilterListener(OnFilterChangeListener filterListener) {
        this.filterListener = filterListener;
    }

    /**
     * The lazy getters create an empty list on first use, so initFilters can add without null
     * checks. The select methods read the raw fields and check for null themselves.
     */
    private List<String> getGenreTitles() {
        if (genreTitles == null) {
            genreTitles = new ArrayList<>();
        }
        return genreTitles;
    }

    final List<String> getAreaTitles() {
        if (areaTitles == null) {
            areaTitles = new ArrayList<>();
        }
        return areaTitles;
    }

    final List<String> getTimeTitles() {
        if (timeTitles == null) {
            timeTitles = new ArrayList<>();
        }
        return timeTitles;
    }

    final List<String> getGenreIds() {
        if (genreIds == null) {
            genreIds = new ArrayList<>();
        }
        return genreIds;
    }

    private List<String> getAreaIds() {
        if (areaIds == null) {
            areaIds = new ArrayList<>();
        }
        return areaIds;
    }

    private List<String> getTimeIds() {
        if (timeIds == null) {
            timeIds = new ArrayList<>();
        }
        return timeIds;
    }


    /**
     * Records id and selects the genre chip whose id equals it, clearing the others. With genreIds
     * ["1","2","3"], selectGenre("2") selects child 1 and clears children 0 and 2; a null or
     * unknown id clears all three. If no ids were loaded, only the field is set.
     */
    public void selectGenre(String id) {
        selectedGenre = id;
        if (null == genreIds || genreIds.size() <= 0) {
            return;
        }
        int size = genreIds.size();
        for (int i = 0; i < size; i++) {
            String sId = genreIds.get(i);
            if (null != sId && sId.equals(id)) {
                // Guards against a strip with fewer children than ids; children beyond the id list
                // are left as they are.
                if (mGenresLayout.getChildCount() > i) {
                    mGenresLayout.getChildAt(i).setSelected(true);
                }
            } else {
                if (mGenresLayout.getChildCount() > i) {
                    mGenresLayout.getChildAt(i).setSelected(false);
                }
            }
        }
    }

    /**
     * Works like selectGenre, but matches the area title instead of an id.
     */
    public void selectArea(String title) {
        selectedArea = title;
        if (null == areaTitles || areaTitles.size() <= 0) {
            return;
        }
        int size = areaTitles.size();
        for (int i = 0; i < size; i++) {
            String sId = areaTitles.get(i);
            if (null != sId && sId.equals(title)) {
                if (mAreaLayout.getChildCount() > i) {
                    mAreaLayout.getChildAt(i).setSelected(true);
                }
            } else {
                if (mAreaLayout.getChildCount() > i) {
                    mAreaLayout.getChildAt(i).setSelected(false);
                }
            }
        }
    }

    /**
     * Matches by title in the same way for the time strip.
     */
    public void selectTime(String title) {
        selectedTime = title;
        if (null == timeTitles || timeTitles.size() <= 0) {
            return;
        }
        int size = timeTitles.size();
        for (int i = 0; i < size; i++) {
            String sId = timeTitles.get(i);
            if (null != sId && sId.equals(title)) {
                if (mTimeLayout.getChildCount() > i) {
                    mTimeLayout.getChildAt(i).setSelected(true);
                }
            } else {
                if (mTimeLayout.getChildCount() > i) {
                    mTimeLayout.getChildAt(i).setSelected(false);
                }
            }
        }
    }

    /**
     * 类型选项点击事件
     */
    private class GenreClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Leaves only the clicked chip selected, then uses its position in the strip to report
            // the genre id and title. The lookup depends on chip i matching list entry i.
            int count = mGenresLayout.getChildCount();
            for (int i = 0; i < count; i++) {
                View item = mGenresLayout.getChildAt(i);
                if (item != null) {
                    item.setSelected(v == item);
                }
            }
            if (null != filterListener) {
                // indexOfChild returns -1 if v is not a child of mGenresLayout, and get would then
                // throw.
                String genre = getGenreTitles().get(mGenresLayout.indexOfChild(v));
                String genreId = getGenreIds().get(mGenresLayout.indexOfChild(v));
                filterListener.onGenreSelected(genreId, genre);
            }
        }

    }

    /**
     * 区域选项点击事件
     */
    private class AreaClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Runs the same single-selection pass on the area strip; only the title is reported.
            int count = mAreaLayout.getChildCount();
            for (int i = 0; i < count; i++) {
                View item = mAreaLayout.getChildAt(i);
                if (item != null) {
                    item.setSelected(v == item);
                }
            }
            if (null != filterListener) {
                String area = getAreaTitles().get(mAreaLayout.indexOfChild(v));
                filterListener.onAreaSelected(area);
            }
        }

    }

    /**
     * 时间选项点击事件
     */
    private class TimeClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Runs the same single-selection pass on the time strip, again reporting only the
            // title.
            int count = mTimeLayout.getChildCount();
            for (int i = 0; i < count; i++) {
                View item = mTimeLayout.getChildAt(i);
                if (item != null) {
                    item.setSelected(v == item);
                }
            }
            if (null != filterListener) {
                String time = getTimeTitles().get(mTimeLayout.indexOfChild(v));
                filterListener.onTimeSelected(time);
            }
        }
    }


    /**
     * Receives chip clicks; onGenreSelected gets the Card id first and its title second.
     */
    public interface OnFilterChangeListener {

        void onGenreSelected(String id, String type);

        void onAreaSelected(String area);

        void onTimeSelected(String time);

    }

}
