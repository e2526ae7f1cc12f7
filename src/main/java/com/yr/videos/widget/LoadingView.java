/*
 * Overlay showing a loading animation and a label that can turn into an error prompt. The
 * constructor inflates layout_loading into this view and binds its children. show makes the panel
 * visible and starts the image's frame animation, showError changes the label, and hide collapses
 * the panel. Taps on the image or the label go to the listener set through
 * setOnErrorClickListener.
 */
package com.yr.videos.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yr.videos.R;

public class LoadingView extends RelativeLayout {
    @BindView(R.id.rl_loading)
    protected RelativeLayout mRlLoading;
    @BindView(R.id.iv_loading)
    protected ImageView mIvLoading;
    @BindView(R.id.tv_loading_name)
    protected TextView mTvLoadingName;

    private AnimationDrawable mIvLoadingDrawable;
    private OnClickListener mOnErrorClickListener;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot true adds the layout as a child of this view, so binding against it fills
        // the annotated fields.
        View view = inflater.inflate(R.layout.layout_loading, this, true);
        ButterKnife.bind(this, view);
    }

    @OnClick(R.id.iv_loading)
    public void onLoadingClick(View view) {
        if (null != mOnErrorClickListener) {
            // The listener receives null rather than the tapped view. Nothing happens if no
            // listener is set.
            mOnErrorClickListener.onClick(null);
        }
    }

    @OnClick(R.id.tv_loading_name)
    public void onLoadingNameClick(View view) {
        if (null != mOnErrorClickListener) {
            mOnErrorClickListener.onClick(null);
        }
    }

    public void show() {
        setVisibility(VISIBLE);
        mRlLoading.setVisibility(VISIBLE);
        // The background is read again on each call and must be an AnimationDrawable, or the cast
        // throws.
        mIvLoadingDrawable = (AnimationDrawable) mIvLoading.getBackground();
        mIvLoadingDrawable.start();
    }

    public void showError() {
        // Only the text changes. Visibility and the animation are left as they are.
        mTvLoadingName.setText("数据载入错误，点击重试");
    }

    public void setOnErrorClickListener(OnClickListener mOnErrorClickListener) {
        this.mOnErrorClickListener = mOnErrorClickListener;
    }

    public void hide() {
        // Only the inner panel becomes GONE. This view's own visibility and the animation are not
        // touched.
        mRlLoading.setVisibility(GONE);

    }
}
