/*
 * Lets the user choose whether the video cache lives on phone storage or the SD card, and marks
 * the choice with two selectable check images. A click stores "phone" or "SD" under the preference
 * key "sp_key_storage" and rewrites the shared StoragePaths.videoCacheDir. It then redraws the
 * check marks from the stored value. Clicks are ignored until initViews has drawn the first
 * selection and set isReady.
 */
package com.yr.videos.ui;

import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.yr.videos.PrefsHelper;
import com.yr.videos.R;
import com.yr.videos.StoragePaths;
import com.yr.videos.util.AppUtil;
import com.yr.videos.util.StorageUtils;

import java.io.File;

/**
 *  存储路径选择
 */
public class PathSelectActivity extends BaseActivity {

    @BindView(R.id.sd_check_box)
    protected ImageView mPhoneBox;


    @BindView(R.id.hd_check_box)
    protected ImageView mSDBox;


    @BindView(R.id.hd_text)
    protected LinearLayout mLinearLayout;

    /**
     * Stays false until initViews has drawn the check boxes once, so a click cannot write the
     * preference or the cache path earlier.
     */
    private boolean isReady = false;


    @Override
    protected void initViews() {
        // The hidden layout is also the view that hd_text listens on, and nothing in this class
        // makes it visible again.
        mLinearLayout.setVisibility(View.GONE);
        refreshStorageSelection();
        isReady = true;
    }

    @OnClick(R.id.sd_text)
    public void sd_text(View view) {
        if (!isReady) {
            return;
        }
        String path = "phone";
        PrefsHelper.put("sp_key_storage", path);

        // The phone cache path is the external storage root plus "video_cache" and a trailing
        // separator, so callers can append file names directly.
        StoragePaths.videoCacheDir = Environment.getExternalStorageDirectory() + File.separator + "video_cache" + File.separator;

        refreshStorageSelection();

    }

    @OnClick(R.id.hd_text)
    public void hd_text(View view) {
        if (!isReady) {
            return;
        }

        String path = "SD";
        PrefsHelper.put("sp_key_storage", path);

        // The SD path is built from the external path reported by StorageUtils plus
        // Android/data/<package name>/video_cache/, ending in a separator like the phone path.
        StoragePaths.videoCacheDir = StorageUtils.getExternalPath(this, true) + File.separator + "Android/data/" + AppUtil.getPackageName(context) + File.separator + "video_cache" + File.separator;

        refreshStorageSelection();
    }

    private void refreshStorageSelection() {
        // Falls back to "phone" when nothing is stored, and the put in each case writes that
        // default back. Any other stored value matches no case and leaves both check marks as they
        // were.
        String quality = PrefsHelper.get("sp_key_storage", "phone");
        switch (quality) {
            case "phone":
                PrefsHelper.put("sp_key_storage", "phone");
                mPhoneBox.setSelected(true);
                mSDBox.setSelected(false);
                break;
            case "SD":
                PrefsHelper.put("sp_key_storage", "SD");
                mPhoneBox.setSelected(false);
                mSDBox.setSelected(true);
                break;
        }
    }

    @OnClick(R.id.tool_bar_arrow)
    void onBack(View v) {
        onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_path_select;
    }

    @Override
    public boolean isImmersive() {
        return false;
    }
}
