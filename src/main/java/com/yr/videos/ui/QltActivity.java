/*
 * Lets the user pick a video quality of SD, HD or SHD, shown by three selectable check images.
 * Each click stores its value under the "quality" preference key and redraws all three marks from
 * storage. When no value is stored, SD is shown as the default.
 */
package com.yr.videos.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yr.videos.PrefsHelper;
import com.yr.videos.R;

public class QltActivity extends BaseActivityAZJ {
    @BindView(R.id.sd_check_box)
    protected ImageView mSD_Box;
    @BindView(R.id.hd_check_box)
    protected ImageView mHD_Box;
    @BindView(R.id.shd_check_box)
    protected ImageView mSHD_Box;

    @Override
    protected void initAllViews() {
        refreshQualitySelection();
    }

    /**
     * Has no data to load; every state comes from the stored preference in initAllViews.
     */
    @Override
    protected void initAllDatum() {
    }

    @OnClick(R.id.sd_text)
    public void sd_text(View view) {
        PrefsHelper.put("quality", "SD");
        refreshQualitySelection();
    }

    @OnClick(R.id.hd_text)
    public void hd_text(View view) {
        PrefsHelper.put("quality", "HD");
        refreshQualitySelection();
    }

    @OnClick(R.id.shd_text)
    public void shd_text(View view) {
        PrefsHelper.put("quality", "SHD");
        refreshQualitySelection();
    }

    private void refreshQualitySelection() {
        String quality = PrefsHelper.get("quality", null);
        // A missing or blank value shows SD selected but writes nothing, so the preference stays
        // empty until the user taps a row.
        if (quality == null || quality.trim().length() <= 0) {
            mSHD_Box.setSelected(false);
            mHD_Box.setSelected(false);
            mSD_Box.setSelected(true);

            return;
        }
        // Each box is selected only on an exact match, so an unknown stored value leaves all three
        // unselected.
        mSHD_Box.setSelected("SHD".equals(quality));
        mHD_Box.setSelected("HD".equals(quality));
        mSD_Box.setSelected("SD".equals(quality));
    }

    @OnClick(R.id.tool_bar_arrow)
    void onBack(View v) {
        onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qulatiy_layout;
    }

}
