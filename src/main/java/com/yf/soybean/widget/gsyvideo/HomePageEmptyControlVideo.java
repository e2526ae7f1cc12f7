package com.yf.soybean.widget.gsyvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.yf.soybean.R;

/**
 * A player without controls, for the looping MP4 of a feed row: only the picture, and its cover
 * (mThumbImage) until the loop starts.
 */
public class HomePageEmptyControlVideo extends StandardGSYVideoPlayer {

    /**
     * This field must have no initializer. If init runs inside the superclass constructor, an
     * initializer would reset the field to null afterwards.
     */
    public ImageView mThumbImage;

    public HomePageEmptyControlVideo(Context context) {
        super(context);
    }

    public HomePageEmptyControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.soybean_video_layout_empty;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Looked up after super.init has inflated getLayoutId's layout, which must contain
        // thumbImage.
        mThumbImage = (ImageView) findViewById(R.id.thumbImage);
    }

    /**
     * Back to the normal state: cover shown, nothing playing.
     */
    public void initUIState() {
        setStateAndUi(CURRENT_STATE_NORMAL);
    }
}
