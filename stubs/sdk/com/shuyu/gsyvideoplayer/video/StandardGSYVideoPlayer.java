/*
 * Adds to the base player a mobile-data prompt before starting, plus small non-focusable dialogs
 * for seek time, volume and brightness. Each dialog is built on first use, then reused and shown
 * again.
 */
package com.shuyu.gsyvideoplayer.video;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.utils.NetInfoModule;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer: the player with GSY's standard dialogs
 * (seek, volume, brightness, and the mobile-data prompt before playing) on top of the base player.
 * The subclass gives the layout (getLayoutId) and may give the volume and brightness dialogs' layouts.
 */
public abstract class StandardGSYVideoPlayer extends GSYBaseVideoPlayer {

    protected Dialog mProgressDialog;
    protected Dialog mVolumeDialog;
    protected Dialog mBrightnessDialog;
    protected boolean mNeedShowWifiTip = true;
    private TextView progressText;
    private ProgressBar volumeBar;
    private TextView brightnessText;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void startPlayLogic() {
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onClickStartThumb(mOriginUrl, mTitle, this);
        }
        prepareVideo();
        startDismissControlViewTimer();
    }

    /** Asks before playing over mobile data, unless turned off or the source is a local file. */
    @Override
    protected void clickStartIcon() {
        boolean local = mOriginUrl != null && !mOriginUrl.startsWith("http");
        if ((mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR) && mNeedShowWifiTip && !local
                && !NetInfoModule.CONNECTION_TYPE_WIFI.equals(new NetInfoModule(getContext(), null).getCurrentConnectionType())) {
            new AlertDialog.Builder(getActivityContext())
                    .setMessage("您当前正在使用移动网络，继续播放将消耗流量")
                    .setPositiveButton("继续播放", (dialog, which) -> {
                        dialog.dismiss();
                        startButtonLogic();
                    })
                    .setNegativeButton("停止播放", (dialog, which) -> dialog.dismiss())
                    .show();
            return;
        }
        super.clickStartIcon();
    }

    /** Layout of the volume dialog (its ProgressBar shows the volume); 0 for a plain bar. */
    protected int getVolumeLayoutId() {
        // The library's version returns its own bundled volume layout. Here 0 is fixed, so without
        // an override the dialog holds only a bare horizontal ProgressBar.
        return 0;
    }

    /** Layout of the brightness dialog (its TextView shows the percentage); 0 for plain text. */
    protected int getBrightnessLayoutId() {
        return 0;
    }

    @Override
    protected void showProgressDialog(float deltaX, String seekTime, int seekTimePosition, String totalTime, int totalTimeDuration) {
        if (mProgressDialog == null) {
            progressText = new TextView(getActivityContext());
            mProgressDialog = dialog(progressText);
        }
        // Only the time text is shown, and deltaX and the two position values are ignored. The
        // library's dialog also draws a progress bar and a forward or back icon from them.
        progressText.setText(seekTime + " / " + totalTime);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    @Override
    protected void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void showVolumeDialog(float deltaY, int volumePercent) {
        if (mVolumeDialog == null) {
            View content = getVolumeLayoutId() == 0 ? new ProgressBar(getActivityContext(), null, android.R.attr.progressBarStyleHorizontal)
                    : LayoutInflater.from(getActivityContext()).inflate(getVolumeLayoutId(), null);
            volumeBar = first(content, ProgressBar.class);
            mVolumeDialog = dialog(content);
        }
        if (!mVolumeDialog.isShowing()) {
            mVolumeDialog.show();
        }
        if (volumeBar != null) {
            volumeBar.setProgress(volumePercent);
        }
    }

    @Override
    protected void dismissVolumeDialog() {
        if (mVolumeDialog != null) {
            mVolumeDialog.dismiss();
        }
    }

    @Override
    protected void showBrightnessDialog(float percent) {
        if (mBrightnessDialog == null) {
            View content = getBrightnessLayoutId() == 0 ? new TextView(getActivityContext())
                    : LayoutInflater.from(getActivityContext()).inflate(getBrightnessLayoutId(), null);
            brightnessText = first(content, TextView.class);
            mBrightnessDialog = dialog(content);
        }
        if (!mBrightnessDialog.isShowing()) {
            mBrightnessDialog.show();
        }
        if (brightnessText != null) {
            brightnessText.setText((int) (percent * 100) + "%");
        }
    }

    @Override
    protected void dismissBrightnessDialog() {
        if (mBrightnessDialog != null) {
            mBrightnessDialog.dismiss();
        }
    }

    public void setNeedShowWifiTip(boolean needShowWifiTip) {
        mNeedShowWifiTip = needShowWifiTip;
    }

    private Dialog dialog(View content) {
        Dialog dialog = new Dialog(getActivityContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
