package com.coder.mario.android.lib.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Base activity of the coder-mario library: sets the content view from {@link #getLayoutId()},
 * then calls {@link #initAllViews()} and {@link #initAllDatum()}, in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs first: AppCompat sets up its delegate here, and setContentView goes through that
        // delegate.
        super.onCreate(savedInstanceState);
        // setContentView is the hook subclasses use to bind their views (ButterKnife), so the
        // views are ready before initAllViews runs.
        setContentView(getLayoutId());
        // Views are set up before the data loads, so initAllDatum may fill them.
        initAllViews();
        initAllDatum();
    }

    /**
     * @return layout resource of this page
     */
    protected abstract int getLayoutId();

    /**
     * Sets up the views, once the content view is set.
     */
    protected abstract void initAllViews();

    /**
     * Loads the page data, after {@link #initAllViews()}.
     */
    protected abstract void initAllDatum();
}
