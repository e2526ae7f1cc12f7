/*
 * Holder for BoxInfo rows that only inflates the mainpage 16 layout and leaves all binding to its
 * base class.
 */
package com.yr.videos.recycler.holder;

import android.view.ViewGroup;

import com.yr.videos.R;
import com.yr.videos.db.bean.BoxInfo;
import com.yr.videos.recycler.BaseViewHolderAZJ;

public class AZJMainpageViewHolder16 extends BaseViewHolderAZJ<BoxInfo> {

    public AZJMainpageViewHolder16(ViewGroup parent) {
        super(parent, R.layout.azj_item_mainpage_16);
    }

}
