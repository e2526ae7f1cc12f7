package com.yr.videos.widget.media;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.yr.videos.R;
import com.yr.videos.util.NetworkUtil;

/**
 * The player's state overlay: loading, an error with retry, the mobile-data prompt, no network,
 * no playable source and a locked video. The type decides what it shows and what its buttons do.
 */
public class VideoStateTopView extends FrameLayout {

    /** Loading the video. */
    public static final int TYPE_LOADING = 420;
    /** The video failed to load or play: retry. */
    public static final int TYPE_ERROR = 879;
    /** Mobile data (or no network) while playing: continue on mobile data or leave. */
    public static final int TYPE_NETWORK = 571;
    /** No network at all: retry once it is back. */
    public static final int TYPE_NO_NETWORK = 366;
    /** Every source failed: offer the download instead. */
    public static final int TYPE_NO_SOURCE = 503;
    /** The video is locked. */
    public static final int TYPE_LOCKED = 234;

    /**
     * Filled by ButterKnife.bind in the constructor; setType and showMiddle need them set.
     */
    ImageView mIvRootBg;
    TextView mTvContent;
    ImageView mIvMiddleRoundIcon;
    TextView mTvMiddleRoundText;
    QMUIRoundLinearLayout mRbMiddleRoundLayout;
    QMUIRoundButton mRbLeftRoundLayout;
    QMUIRoundButton mRbRightRoundLayout;
    LinearLayout mRbDoubleRoundLayout;
    RelativeLayout mLoadingLayout;
    LinearLayout mContentLayout;
    ImageView mLoadingPic;

    private int viewStateType;
    private ViewListener viewListener;

    public VideoStateTopView(Context context) {
        this(context, null);
    }

    public VideoStateTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_video_state_top, this);
        // Binds against this view, so the layout inflated into it must hold every bound id.
        ButterKnife.bind(this);
    }

    /**
     * Clicks that arrive with no listener set are ignored.
     */
    public void setViewListening(ViewListener listener) {
        this.viewListener = listener;
    }

    public int getViewStateType() {
        return viewStateType;
    }

    public void setType(int type) {
        // The network prompt becomes the no-network state when there is no connection at all.
        if (TYPE_NETWORK == type && !NetworkUtil.isConnected(getContext())) {
            type = TYPE_NO_NETWORK;
        }
        // The type stored is the one after the no-network swap, and it later decides what the
        // middle button does.
        viewStateType = type;
        boolean loading = TYPE_LOADING == type;
        mLoadingLayout.setVisibility(loading ? VISIBLE : GONE);
        mContentLayout.setVisibility(loading ? GONE : VISIBLE);
        // The loading picture animates only while loading; every other type stops it.
        Drawable anim = mLoadingPic.getDrawable();
        if (anim instanceof Animatable) {
            if (loading) {
                ((Animatable) anim).start();
            } else {
                ((Animatable) anim).stop();
            }
        }
        // Both button groups are hidden first so that only the type's own group shows; loading and
        // unknown types show none.
        mRbMiddleRoundLayout.setVisibility(GONE);
        mRbDoubleRoundLayout.setVisibility(GONE);
        switch (type) {
            case TYPE_ERROR:
                showMiddle("视频加载失败，请稍后重试", R.drawable.video_state_retry, "重试");
                break;
            case TYPE_NO_NETWORK:
                showMiddle("网络未连接，请检查网络设置", R.drawable.video_state_retry, "重试");
                break;
            case TYPE_NETWORK:
                mTvContent.setText("您正在使用移动网络，继续播放将消耗流量");
                mRbLeftRoundLayout.setText("继续播放");
                mRbRightRoundLayout.setText("退出播放");
                mRbDoubleRoundLayout.setVisibility(VISIBLE);
                break;
            case TYPE_NO_SOURCE:
                showMiddle("当前视频暂时无法播放，可缓存后观看", R.drawable.video_state_download, "缓存");
                break;
            case TYPE_LOCKED:
                showMiddle("该视频暂不支持播放", R.drawable.video_state_back, "返回");
                break;
            // An unknown type shows an empty message and no buttons.
            default:
                mTvContent.setText("");
                break;
        }
    }

    private void showMiddle(String content, int icon, String button) {
        mTvContent.setText(content);
        mIvMiddleRoundIcon.setImageResource(icon);
        mTvMiddleRoundText.setText(button);
        mRbMiddleRoundLayout.setVisibility(VISIBLE);
    }

    /**
     * Dispatches on the stored type, so the action always matches what setType last showed; under
     * any other type it does nothing.
     */
    public void onViewMiddleClicked(View view) {
        if (null == viewListener) {
            return;
        }
        switch (viewStateType) {
            case TYPE_ERROR:
            case TYPE_NO_NETWORK:
                viewListener.onRetryClick();
                break;
            case TYPE_NO_SOURCE:
                viewListener.onDownloadClick();
                break;
            case TYPE_LOCKED:
                viewListener.onCloseClick();
                break;
        }
    }

    /**
     * The left and right buttons show only for the network prompt.
     */
    public void onViewLeftClicked(View view) {
        if (null != viewListener) {
            viewListener.onContinueClick();
        }
    }

    /**
     * Leaving from the network prompt and going back from the locked state both ask the player to
     * close.
     */
    public void onViewRightClicked(View view) {
        if (null != viewListener) {
            viewListener.onCloseClick();
        }
    }

    /**
     * Taps on the overlay stay here, so the player under it does not toggle its controls.
     */
    public void onRootClicked(View view) {
    }

    /** What the overlay's buttons ask the player for. */
    public interface ViewListener {
        void onDownloadClick();

        void onCloseClick();

        void onRetryClick();

        void onContinueClick();
    }
}
