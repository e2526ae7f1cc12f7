/*
 * Layers a GIF player over a still cover inside a FrameLayout, with a label and a count text on
 * top. The cover comes from setThumbImageView and the GIF address from setGIFViewPath. play()
 * loads that address as an animated GIF into the overlay and hides the label, while stop() and
 * setThumbEmput() clear the overlay so the cover shows again. The playing flag follows these
 * calls, not Glide's loading progress.
 */
package com.yf.soybean.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.yf.soybean.R;

/**
 * Shows a GIF as its still cover with a "GIF" mark and the picture count; play() runs the GIF
 * over the cover and stop() goes back to the cover.
 */
public class GIFControlImageView extends FrameLayout {

    private final ImageView thumbView;
    private final ImageView gifView;
    private final TextView labelView;
    private final TextView numView;
    /**
     * Null until setGIFViewPath is called; play() does nothing while it is null.
     */
    private String gifPath;
    /**
     * Set to true by play() and to false by setThumbEmput(); isPlaying() reports it.
     */
    private boolean playing;

    public GIFControlImageView(Context context) {
        this(context, null);
    }

    public GIFControlImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.soybean_widget_gif_control, this);
        thumbView = (ImageView) findViewById(R.id.gif_thumb_view);
        gifView = (ImageView) findViewById(R.id.gif_play_view);
        labelView = (TextView) findViewById(R.id.gif_label_view);
        numView = (TextView) findViewById(R.id.gif_num_view);
    }

    public void setThumbImageView(String url) {
        // The same default drawable shows while loading and when the load fails.
        Glide.with(getContext()).load(url)
                .apply(new RequestOptions().placeholder(R.drawable.qy_drawable_radius_cover_default)
                        .error(R.drawable.qy_drawable_radius_cover_default))
                .into(thumbView);
    }

    /**
     * Shows the cover state: the GIF stopped and cleared, the "GIF" mark shown.
     */
    public void setThumbEmput() {
        playing = false;
        // Clearing the Glide request stops the animation, so a later play() starts a fresh load.
        Glide.with(getContext()).clear(gifView);
        gifView.setVisibility(View.GONE);
        labelView.setVisibility(View.VISIBLE);
    }

    public void setGIFNum(String text) {
        numView.setText(text);
        // The count becomes visible once a count is set; nothing in this class hides it again.
        numView.setVisibility(View.VISIBLE);
    }

    public void setGIFViewPath(String path) {
        gifPath = path;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void play() {
        // Without a path nothing changes, and playing stays false.
        if (gifPath == null) return;
        playing = true;
        labelView.setVisibility(View.GONE);
        gifView.setVisibility(View.VISIBLE);
        Glide.with(getContext()).asGif().load(gifPath).into(gifView);
    }

    public void stop() {
        setThumbEmput();
    }
}
