package com.yr.videos.ui.adapter;

import android.util.Log;

import com.qq.e.ads.nativ.MediaListener;
import com.qq.e.ads.nativ.NativeMediaADData;
import com.qq.e.comm.util.AdError;

/**
 * Playback events of a video ad in GDTContentStreamAdapter: when the video starts or stops the
 * rows are bound again, so the ad row switches between its video and its poster.
 */
class AdMediaListener implements MediaListener {

    private final GDTContentStreamAdapter adapter;
    private final NativeMediaADData data;

    AdMediaListener(GDTContentStreamAdapter adapter, NativeMediaADData data) {
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public void onVideoStart() {
        // The listener knows the ad but not its row, so the whole list is bound again.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onVideoPause() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onVideoComplete() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onVideoError(AdError error) {
        // Errors are only logged; the rows are not rebound and keep what they show.
        Log.w(GDTContentStreamAdapter.TAG, "video ad " + data.getTitle() + ": " + error.getErrorMsg());
    }
}
