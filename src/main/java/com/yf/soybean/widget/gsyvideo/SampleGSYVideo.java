package com.yf.soybean.widget.gsyvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.garrevik.manager.ViewStatCache;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.yf.soybean.R;
import com.yf.soybean.bean.SoybeanContentInfoPlus;
import com.yf.soybean.bean.SoybeanViewStatBean;

/**
 * The soybean video player with a cover picture (mCoverImage) shown until playback starts; each
 * time the item it shows (setData) starts playing is counted in the play stats.
 */
public class SampleGSYVideo extends StandardGSYVideoPlayer {

    /**
     * This field must have no initializer. If init runs inside the superclass constructor, an
     * initializer would reset the field to null afterwards.
     */
    public ImageView mCoverImage;
    private SoybeanContentInfoPlus data;

    public SampleGSYVideo(Context context) {
        super(context);
    }

    public SampleGSYVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.soybean_video_layout_cover;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mCoverImage = (ImageView) findViewById(R.id.thumbImage);
    }

    /**
     * Must be set before playback starts, because startPrepare reads it.
     */
    public void setData(SoybeanContentInfoPlus data) {
        this.data = data;
    }

    /**
     * Back to the normal state: cover and start button shown, nothing playing.
     */
    public void initUIState() {
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    @Override
    protected void startPrepare() {
        // Every start is counted once before preparing, a retry after an error included. With no
        // item set, nothing is recorded.
        if (data != null) {
            ViewStatCache.getInstance().addViewStats2(SoybeanViewStatBean.of(data, "1"));
        }
        super.startPrepare();
    }
}
