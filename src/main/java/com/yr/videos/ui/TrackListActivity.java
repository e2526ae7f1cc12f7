/*
 * Lists the user's tracked series from FavoriteManager in a RecyclerView that is added at runtime
 * to the layout's content container, under the title 我的追剧. An empty list gets the empty adapter
 * instead of the row adapter. The back arrow finishes the screen.
 */
package com.yr.videos.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yr.videos.R;
import com.yr.videos.db.bean.PursueVideoBean;
import com.yr.videos.manager.FavoriteManager;
import com.yr.videos.recycler.adapter.AZJMineVideoTrackAdapterLinearLayout;
import com.yr.videos.recycler.adapter.AZJMineVideoTrackAdapterLinearLayoutEmpty;

import java.util.List;

/**
 * All the series the user tracks (the tracking tab's "more"), one row each; with none, a line
 * saying so.
 */
public class TrackListActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_web_title)).setText("我的追剧");
        findViewById(R.id.tool_bar_arrow).setOnClickListener(v -> finish());
        // Built in code and stretched to fill the container with MATCH_PARENT in both directions.
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        ((FrameLayout) findViewById(R.id.content_container)).addView(list,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Read once in initViews; tracks added or removed elsewhere show only when the screen is
        // opened again.
        List<PursueVideoBean> tracks = FavoriteManager.getInstance().getTrackList();
        if (tracks.isEmpty()) {
            list.setAdapter(new AZJMineVideoTrackAdapterLinearLayoutEmpty(0));
        } else {
            AZJMineVideoTrackAdapterLinearLayout adapter = new AZJMineVideoTrackAdapterLinearLayout();
            adapter.setHolderSet(tracks);
            list.setAdapter(adapter);
        }
    }
}
