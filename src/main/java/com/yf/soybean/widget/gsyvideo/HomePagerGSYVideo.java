package com.yf.soybean.widget.gsyvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.yf.soybean.R;

/**
 * The video player of a feed row: a SampleGSYVideo that can show a playback error over its cover.
 */
public class HomePagerGSYVideo extends SampleGSYVideo {

    public HomePagerGSYVideo(Context context) {
        super(context);
    }

    public HomePagerGSYVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initUIState() {
        // The error text is hidden before the superclass resets the state, so a reset never leaves
        // an old error over the cover.
        findViewById(R.id.soybean_video_error_view).setVisibility(View.GONE);
        super.initUIState();
    }

    /**
     * Shows the error state: cover and start button (to try again) with the error text.
     */
    public void changeUiToShowError() {
        // The error state is set first. The cover is then forced visible, with the error text over
        // it.
        changeUiToError();
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        findViewById(R.id.soybean_video_error_view).setVisibility(View.VISIBLE);
    }

    @Override
    protected void startPrepare() {
        // Each new attempt, a retry included, hides the old error before preparing.
        findViewById(R.id.soybean_video_error_view).setVisibility(View.GONE);
        super.startPrepare();
    }
}
