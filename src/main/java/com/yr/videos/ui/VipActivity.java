package com.yr.videos.ui;

import android.os.Bundle;

/**
 * The VIP videos: the column page (ManMovieActivity) of the "vip_movie" column.
 */
public class VipActivity extends ManMovieActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the column page finds them from its first step.
        getIntent().putExtra("col", "vip_movie");
        getIntent().putExtra("title", "VIP影院");
        super.onCreate(savedInstanceState);
    }
}
