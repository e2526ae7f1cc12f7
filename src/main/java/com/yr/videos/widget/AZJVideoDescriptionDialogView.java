/*
 * Fills a hidden full-size panel with one video's details and switches it on and off. The
 * constructor inflates the layout and wires the close button to hide(). setVideoInfo copies the
 * fields into text views, and show() and hide() only flip visibility. The panel starts GONE, so
 * callers set the info and then call show(). Setting info while the panel is shown updates it in
 * place.
 */
package com.yr.videos.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yr.videos.R;
import com.yr.videos.bean.VideoInfo;

/**
 * The detail page's description panel: the video's title, clarity, grade, country, type and full
 * description.
 */
public class AZJVideoDescriptionDialogView extends FrameLayout {

    private final TextView titleView;
    private final TextView clarityView;
    private final TextView gradeView;
    private final TextView countryView;
    private final TextView typeView;
    private final TextView descriptionView;

    public AZJVideoDescriptionDialogView(Context context) {
        this(context, null);
    }

    public AZJVideoDescriptionDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_video_description_dialog, this);
        titleView = findViewById(R.id.tv_description_dialog_title);
        clarityView = findViewById(R.id.tv_description_dialog_clarity);
        gradeView = findViewById(R.id.tv_description_dialog_grade);
        countryView = findViewById(R.id.tv_description_dialog_country);
        typeView = findViewById(R.id.tv_description_dialog_type);
        descriptionView = findViewById(R.id.tv_description_dialog_description);
        findViewById(R.id.iv_description_dialog_close).setOnClickListener(v -> hide());
        // Taps on the panel's blank area stay in the panel.
        setOnClickListener(v -> {
        });
        // Starts hidden; nothing appears until show() is called.
        setVisibility(GONE);
    }

    /** Shows the video's details; null keeps what is shown. */
    public void setVideoInfo(VideoInfo info) {
        if (null == info) {
            return;
        }
        titleView.setText(info.getTitle());
        clarityView.setText(info.getClarity());
        gradeView.setText(info.getGrade());
        countryView.setText(info.getCountry());
        typeView.setText(info.getType());
        // A null description falls back to the des field as it is; a non-null one is trimmed, so
        // leading and trailing spaces or blank lines from the data are dropped.
        descriptionView.setText(null == info.getDescription() ? info.getDes() : info.getDescription().trim());
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
