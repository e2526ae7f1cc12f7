/*
 * Binds video ad rows of view type 9 in a multi-type list: the row's ad description is loaded into
 * the native ad view, and the title is pushed down by the status bar height.
 */
package com.js.movie;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.coder.mario.android.utils.DimensionUtil;
import com.yf.soybean.R;
import com.yf.soybean.bean.SoybeanADContentInfo;
import com.yf.soybean.bean.SoybeanContentInfoPlus;
import com.yf.soybean.widget.GDTNativeADView;

public class AdVideoProvider extends BaseItemProvider<SoybeanContentInfoPlus, BaseViewHolder> {

    @Override
    public int viewType() {
        return 9;
    }

    @Override
    public int layout() {
        return R.layout.soybean_item_gdt_ad_video_provider;
    }

    @Override
    public void convert(BaseViewHolder helper, SoybeanContentInfoPlus data, int position) {
        bindVideoAd(helper, data, position);
    }

    public void bindVideoAd(BaseViewHolder helper,
                            SoybeanContentInfoPlus data,
                            int position) {
        SoybeanADContentInfo adInfo = data.getSoybeanADContent();
        GDTNativeADView nativeADView = helper.getView(R.id.native_view);
        // If either the ad description or the view is missing, the ad load is skipped, but the
        // title margin below is still applied.
        if (adInfo != null && nativeADView != null) {
            nativeADView.loadAD(adInfo);
            nativeADView.setVerticalScroller();
        }

        TextView mTitleTv = helper.getView(R.id.tv_title);
        int statusBarHeight = DimensionUtil.getStatusBarHeight(mContext);
        // The cast requires tv_title to sit in a RelativeLayout; its top margin is set to the
        // status bar height so the title starts below the status bar.
        RelativeLayout.LayoutParams mTitleLayoutParams = (RelativeLayout.LayoutParams) mTitleTv.getLayoutParams();
        mTitleLayoutParams.topMargin = statusBarHeight;
        mTitleTv.setLayoutParams(mTitleLayoutParams);

    }
}
