package com.yr.videos.ui;

import com.yr.videos.R;
import com.yr.videos.manager.DataManager;

public class SortActivity extends BaseActivity{

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sort;
    }

    @Override
    protected void applySortOrder() {
        // 9 is passed as given to DataManager. What it means is defined there.
        DataManager.getInstance().setSortType(9);
    }

    @Override
    protected boolean isSortEnabled(){
        return false;
    }
}
