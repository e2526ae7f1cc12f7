/*
 * Hosts a nested three-column grid of depot videos inside an outer list row. initAllViews sets up
 * the grid with a lazily created adapter. The grid's height is set by hand in setSubjects, which
 * replaces the items, and in addSubjects, which appends them; bindVideoList only swaps the items.
 * The height formula repeats the cell width and 250:330 cover ratio computed in the depot item
 * holders.
 */
package com.yr.videos.recycler.holder;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.BindView;

import com.coder.mario.android.lib.utils.DimensionUtil;
import com.yr.videos.R;
import com.yr.videos.bean.subject.SjVideo;
import com.yr.videos.recycler.BaseViewHolderAZJ;
import com.yr.videos.recycler.adapter.AZJVideoDepotContainerAdapter;
import com.yr.videos.recycler.decoration.DepotGridLayoutItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class AZJVideoDepotViewHolderContainer extends BaseViewHolderAZJ<List<SjVideo>> {
    @BindView(R.id.recycler_view)
    protected RecyclerView mRecyclerView;

    /**
     * Created on first use by getAdapter, so every method works on one shared instance.
     */
    private AZJVideoDepotContainerAdapter adapter;

    @Override
    public void bindViewHolder(List<SjVideo> holder) {
        bindVideoList(holder);
    }

    public AZJVideoDepotViewHolderContainer(ViewGroup parent) {
        super(parent, R.layout.azj_item_video_depot_container);
    }

    @Override protected void initAllViews() {
        super.initAllViews();
        // Three columns match the one-third cell width assumed in the height calculation.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);

        mRecyclerView.setAdapter(getAdapter());
        mRecyclerView.setFocusableInTouchMode(false);
        mRecyclerView.setFocusable(false);
        // The outer list does the scrolling, which is why setSubjects and addSubjects set an
        // explicit height.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(layoutManager);
        // Item changes do not re-measure the grid; its height comes only from the layout params
        // set below.
        mRecyclerView.setHasFixedSize(true);

        mRecyclerView.addItemDecoration(new DepotGridLayoutItemDecoration(getContext()));
    }

    private AZJVideoDepotContainerAdapter getAdapter() {
        if(adapter == null) {
            adapter = new AZJVideoDepotContainerAdapter();
        }
        return adapter;
    }

    public void bindVideoList(List<SjVideo> holder) {
        // Replaces the items without resizing the grid. Only setSubjects and addSubjects change its
        // height.
        super.bindViewHolder(holder);
        getAdapter().setHolderSet(holder);
    }

    /**
     * A null list is treated as empty, which collapses the grid to zero height.
     */
    public void setSubjects(List<SjVideo> holderSet) {
        if(holderSet == null) {
            holderSet = new ArrayList<>();
        }

        getAdapter().setHolderSet(holderSet);
        ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
        int cellWidth = DimensionUtil.getWidthPixels(getContext()) - DimensionUtil.dp2valueInt(getContext(), 16);
        cellWidth = cellWidth / 3 - DimensionUtil.dp2valueInt(getContext(), 4);
        // height of one grid row: cover plus the text below it
        int itemHeight = (int) (cellWidth * 330f / 250f + DimensionUtil.dp2valueInt(getContext(), 40));
        // With a 332px cell at density 3, itemHeight is 438 + 120 = 558px.
        if(holderSet.size() > 0) {
            // This is ceiling division by three: 1 to 3 items give one row, 4 give two and 7 give
            // three.
            int rowNumber = (holderSet.size() - 1) / 3 + 1;
            // Each row also gets 8dp of spacing, so two rows at the numbers above come to 2*558 +
            // 2*24 = 1164px.
            layoutParams.height = itemHeight * rowNumber + rowNumber *DimensionUtil.dp2valueInt(getContext(), 8);
        } else {
            layoutParams.height = 0;
        }
        mRecyclerView.setLayoutParams(layoutParams);
    }

    public void addSubjects(List<SjVideo> holderSet) {
        if(holderSet == null) {
            holderSet = new ArrayList<>();
        }

        getAdapter().addHolderSet(holderSet);
        ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
        int cellWidth = DimensionUtil.getWidthPixels(getContext()) - DimensionUtil.dp2valueInt(getContext(), 16);
        cellWidth = cellWidth / 3 - DimensionUtil.dp2valueInt(getContext(), 4);
        int itemHeight = (int) (cellWidth * 330f / 250f + DimensionUtil.dp2valueInt(getContext(), 40));
        // This first value is always replaced before it is used. An empty batch leaves the height
        // unchanged.
        int rowNumber = (holderSet.size() - 1) / 3 + 1;
        if(holderSet.size() > 0) {
            // Rows are counted from all items in the grid. For example, 7 existing plus 4 new items
            // give 4 rows.
            rowNumber = (getAdapter().getItemCount() - 1) / 3 + 1;
            layoutParams.height = itemHeight * rowNumber + rowNumber * DimensionUtil.dp2valueInt(getContext(), 8);
            mRecyclerView.setLayoutParams(layoutParams);
        }
    }
}
