package com.yf.soybean.activity;

import com.yf.soybean.bean.SoybeanContentInfoPlus;

/**
 * Detail page of a joke ("key.content.info"): its text and cover, praise and share, comments and
 * related items, as ListDetailActivity shows them.
 */
public class ActivityGossip extends ListDetailActivity {

    /**
     * Jokes arrive under their own extra key; everything else is as in the parent page.
     */
    @Override
    protected SoybeanContentInfoPlus readContent() {
        // This returns null when the extra is missing, and the parent then closes the page.
        return (SoybeanContentInfoPlus) getIntent().getSerializableExtra("key.content.info");
    }
}
