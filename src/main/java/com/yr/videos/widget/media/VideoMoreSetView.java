/*
 * Shows a panel of four actions and forwards each tap to one listener. show asks HVideoHelp
 * whether the video id exists, sets the collect row's selected state and label from the answer,
 * then reveals the panel. Share, download and cast close the panel before calling the listener,
 * while collect leaves it open. A tap on the area around the actions closes the panel.
 */
package com.yr.videos.widget.media;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yr.videos.R;
import com.yr.videos.db.help.HVideoHelp;

/**
 * The full-screen player's "more" panel: share, download, collect and cast. The collect row shows
 * whether the video is already collected.
 */
public class VideoMoreSetView extends FrameLayout {

    private final TextView collectionView;
    private MoreClickListener listener;

    public VideoMoreSetView(Context context) {
        this(context, null);
    }

    public VideoMoreSetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_video_more_set, this);
        collectionView = findViewById(R.id.tv_more_collection);
        setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_more_share).setOnClickListener(v -> {
            dismiss();
            if (null != listener) listener.onShareOnClick();
        });
        findViewById(R.id.tv_more_down).setOnClickListener(v -> {
            dismiss();
            if (null != listener) listener.onDownOnClick();
        });
        // The panel stays open here, and the tap itself does not change the row's label; the label
        // changes only when show runs again.
        collectionView.setOnClickListener(v -> {
            if (null != listener) listener.onCollectionOnClick();
        });
        findViewById(R.id.tv_more_projection).setOnClickListener(v -> {
            dismiss();
            if (null != listener) listener.onProjectionOnClick();
        });
        setVisibility(GONE);
    }

    public void setListener(MoreClickListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity, String videoId) {
        // A null id counts as not collected, with no lookup.
        boolean collected = null != videoId && HVideoHelp.HELP.isExist(videoId);
        collectionView.setSelected(collected);
        collectionView.setText(collected ? "已收藏" : "收藏");
        setVisibility(VISIBLE);
    }

    public void dismiss() {
        setVisibility(GONE);
    }

    /** The panel's four actions. */
    public interface MoreClickListener {
        void onShareOnClick();

        void onDownOnClick();

        void onCollectionOnClick();

        void onProjectionOnClick();
    }
}
