package com.yr.videos.ui;

import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.yr.videos.R;
import com.yr.videos.ui.fragment.WebFragment;

/**
 * A web page on a screen of its own (extra "url"), shown as extra "mode" says: MODE_TITLE with a
 * title bar carrying the page's title, MODE_NO_TITLE without, MODE_FULL_SCREEN and
 * MODE_FULL_SCREEN_TITLE the same over the status bar.
 */
public class WebActivity extends BaseActivity {

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_MODE = "mode";

    public static final int MODE_TITLE = 1;
    public static final int MODE_NO_TITLE = 11;
    public static final int MODE_FULL_SCREEN = 12;
    public static final int MODE_FULL_SCREEN_TITLE = 13;

    private TextView mTitleView;

    @Override
    protected void initBeforeContent() {
        int mode = getMode();
        if (mode == MODE_FULL_SCREEN || mode == MODE_FULL_SCREEN_TITLE) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initViews() {
        int mode = getMode();
        boolean titled = mode == MODE_TITLE || mode == MODE_FULL_SCREEN_TITLE;
        findViewById(R.id.title_bar).setVisibility(titled ? View.VISIBLE : View.GONE);
        findViewById(R.id.tool_bar_arrow).setOnClickListener(v -> finish());
        mTitleView = findViewById(R.id.tv_web_title);
        if (getSupportFragmentManager().findFragmentById(R.id.content_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content_container, WebFragment.newInstance(getIntent().getStringExtra(EXTRA_URL)))
                    .commit();
        }
    }

    /** The page's title (WebFragment sets it as the activity's title). */
    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (mTitleView != null) mTitleView.setText(title);
    }

    private int getMode() {
        return getIntent().getIntExtra(EXTRA_MODE, MODE_TITLE);
    }
}
