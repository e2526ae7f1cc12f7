/*
 * Screen for choosing a video quality of SD, HD or SHD, saved under the "quality" preference. Each
 * click handler stores its value synchronously, then update re-reads the preference and sets the
 * three boxes' selected state. The boxes therefore show what is stored rather than what was
 * tapped; initAllViews calls update for the starting state.
 */
package com.yr.azj.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yr.azj.R;
import com.yr.azj.preferences.AZJConfigPreferencesHelper;

public class QltActivity extends BaseActivityAZJ {

    @BindView(R.id.sd_check_box)
    protected ImageView mSD_Box;
    @BindView(R.id.hd_check_box)
    protected ImageView mHD_Box;
    @BindView(R.id.shd_check_box)
    protected ImageView mSHD_Box;


    @Override
    protected void initAllDatum() {
    }

    @Override
    protected void initAllViews() {

        // Sets the boxes from the stored value when the screen opens.
        update();
    }

    @OnClick(R.id.sd_text)
    public void sd_text(View view) {
        AZJConfigPreferencesHelper.putStringSync("quality", "SD");
        update();
    }

    @OnClick(R.id.hd_text)
    public void hd_text(View view) {
        AZJConfigPreferencesHelper.putStringSync("quality", "HD");
        update();
    }

    @OnClick(R.id.shd_text)
    public void shd_text(View view) {

        AZJConfigPreferencesHelper.putStringSync("quality", "SHD");
        update();
    }

    private void update(){

        // Reads back the stored value instead of taking the clicked choice, so the boxes match the
        // preference.
        String p = AZJConfigPreferencesHelper.getStringSync("quality",null);
        // A missing or blank value, such as "  " (trimmed length 0), counts as SD.
        if(p == null || p.trim().length() <= 0){
            mSHD_Box.setSelected(false);
            mHD_Box.setSelected(false);
            mSD_Box.setSelected(true);
        }else{
            // Each box is selected only on an exact, case-sensitive match; a value such as "hd" or
            // "4K" leaves all three boxes unselected.
            mSHD_Box.setSelected("SHD".equals(p));
            mHD_Box.setSelected("HD".equals(p));
            mSD_Box.setSelected("SD".equals(p));
        }
    }

    @OnClick(R.id.tool_bar_arrow)
    void onBack(View view) {
        onBackPressed();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_qulatiy_layout;
    }
}
