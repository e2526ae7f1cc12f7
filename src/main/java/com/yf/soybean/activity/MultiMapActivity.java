/*
 * Shows the pictures of one content item full width, with its summary above them. initAllViews
 * sets up the back button, the text view and a vertical list; initAllDatum then reads the
 * serialized item from the "data" extra and fills those views, so it relies on both fields being
 * set first. The adapter gets the media domain as its base URL and a copy of the item's local
 * cover names.
 */
package com.yf.soybean.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.coder.mario.android.lib.base.BaseActivity;
import com.garrevik.manager.ViewStatCache;
import com.yf.soybean.R;
import com.yf.soybean.SoybeanSdk;
import com.yf.soybean.adapter.MultiMapItemAdapter;
import com.yf.soybean.bean.SoybeanContentInfoPlus;
import com.yf.soybean.bean.SoybeanViewStatBean;

import java.util.ArrayList;

/**
 * The pictures of a joke with a picture grid ("data"), full width under its text.
 */
public class MultiMapActivity extends BaseActivity {

    private TextView textView;
    private MultiMapItemAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.soybean_activity_multi_map;
    }

    @Override
    protected void initAllViews() {
        findViewById(R.id.soybean_back_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        textView = (TextView) findViewById(R.id.multi_map_text_view);
        RecyclerView listView = (RecyclerView) findViewById(R.id.multi_map_list_view);
        listView.setLayoutManager(new LinearLayoutManager(this));
        // Uses the full-width page row instead of the adapter's default soybean_item_multi_map
        // row.
        adapter = new MultiMapItemAdapter(R.layout.soybean_item_multi_map_page);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initAllDatum() {
        SoybeanContentInfoPlus content = (SoybeanContentInfoPlus) getIntent().getSerializableExtra("data");
        // With no item in the intent the screen closes at once, and nothing below runs on a null
        // item.
        if (content == null) {
            finish();
            return;
        }
        // Opening the page counts as one view of the item.
        ViewStatCache.getInstance().addViewStats1(SoybeanViewStatBean.of(content, "1"));
        textView.setText(content.getJokeSummary());
        // The cover names are relative, so the base URL is set before the data that needs it.
        adapter.setBaseUrl(SoybeanSdk.getInstance().getMediaDomain());
        // A null cover set is passed on as null; otherwise the adapter gets its own list, apart
        // from the item's.
        adapter.setNewData(content.getLocalCoverSet() == null ? null : new ArrayList<>(content.getLocalCoverSet()));
    }
}
