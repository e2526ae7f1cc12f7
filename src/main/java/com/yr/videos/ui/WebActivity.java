package com.yr.videos.ui;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.yr.videos.R;
import com.yr.videos.dialog.AZJH5ExitWarningDialog;
import com.yr.videos.ui.fragment.WebFragment;

/**
 * A web page on a screen of its own (extra "url"), shown as extra "mode" says: MODE_TITLE with a
 * title bar carrying the page's title, MODE_NO_TITLE without, MODE_FULL_SCREEN and
 * MODE_FULL_SCREEN_TITLE the same over the status bar. Leaving the page (back, or the title
 * bar's arrow) asks first with AZJH5ExitWarningDialog.
 */
public class WebActivity extends BaseActivity {

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_MODE = "mode";

    /**
     * These values go in EXTRA_MODE; a missing extra means MODE_TITLE.
     */
    public static final int MODE_TITLE = 1;
    public static final int MODE_NO_TITLE = 11;
    public static final int MODE_FULL_SCREEN = 12;
    public static final int MODE_FULL_SCREEN_TITLE = 13;

    private static final String ACTION_EXIT = "azj.h5.exit.warning.dialog";

    private TextView mTitleView;
    private AZJH5ExitWarningDialog exitDialog;

    @Override
    protected void initBeforeContent() {
        // Runs before the layout is set, so the window is full screen from the first frame.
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
        // Only the two titled modes show the bar; any other value, unknown ones too, hides it.
        boolean titled = mode == MODE_TITLE || mode == MODE_FULL_SCREEN_TITLE;
        findViewById(R.id.title_bar).setVisibility(titled ? View.VISIBLE : View.GONE);
        // The arrow goes through onBackPressed so it also asks before leaving.
        findViewById(R.id.tool_bar_arrow).setOnClickListener(v -> onBackPressed());
        mTitleView = findViewById(R.id.tv_web_title);
        // After recreation the manager restores the WebFragment; adding another would stack a
        // second page.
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
        // May be called before initViews has found the title view.
        if (mTitleView != null) mTitleView.setText(title);
    }

    @Override
    public void onBackPressed() {
        // One dialog is made and reused for every back press.
        if (exitDialog == null) {
            exitDialog = new AZJH5ExitWarningDialog(this);
            exitDialog.addWindowCallback(this);
        }
        Bundle args = new Bundle();
        args.putString("action", ACTION_EXIT);
        exitDialog.show(args);
    }

    /** 退出 ("r") on the exit warning leaves the page; 取消 stays. */
    @Override
    public void onHideAnimatorCompleted(Bundle params) {
        super.onHideAnimatorCompleted(params);
        // Only the ".r" result finishes; null params, another action or none keeps the page.
        if (params != null && (ACTION_EXIT + ".r").equals(params.getString("action"))) finish();
    }

    private int getMode() {
        return getIntent().getIntExtra(EXTRA_MODE, MODE_TITLE);
    }
}
