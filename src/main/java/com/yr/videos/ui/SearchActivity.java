/*
 * Runs the search page. The default layout shows saved history keys and hot searches, while the
 * result container holds one SearchFragment that each search adds or reloads. The button, the IME
 * search action and Enter all go through search, which trims the key, records it, syncs the box
 * and swaps the layouts. Emptying the box, or pressing back from the results, brings back the
 * default layout without removing the fragment.
 */
package com.yr.videos.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.umeng.analytics.MobclickAgent;
import com.yr.azj.ui.fragment.SearchFragment;
import com.yr.videos.ApiHelper;
import com.yr.videos.BaseSubscriber;
import com.yr.videos.R;
import com.yr.videos.bean.search.SResult;
import com.yr.videos.db.bean.SearchKey;
import com.yr.videos.db.help.SearchKeyHelp;
import com.yr.videos.recycler.adapter.AZJSearchAdapterHistory;
import com.yr.videos.recycler.adapter.AZJSearchAdapterRecommend;
import com.yr.videos.util.ToastUtil;

/**
 * Search: before a search (and when the box is emptied), the search history (tap to search again,
 * or clear it) and the most searched videos (tap to open); a search shows its results in a
 * SearchFragment and is kept in the history.
 */
public class SearchActivity extends BaseActivity {

    private EditText mSearchEdit;
    private View mDefaultLayout;
    private View mResultLayout;
    private View mHistoryTitle;
    /**
     * History is reloaded from SearchKeyHelp.HELP after every change; hot searches are loaded once
     * from the server.
     */
    private final AZJSearchAdapterHistory historyAdapter = new AZJSearchAdapterHistory();
    private final AZJSearchAdapterRecommend recommendAdapter = new AZJSearchAdapterRecommend();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initViews() {
        mSearchEdit = findViewById(R.id.search_edit);
        mDefaultLayout = findViewById(R.id.search_default_layout);
        mResultLayout = findViewById(R.id.search_result_container);
        mHistoryTitle = findViewById(R.id.search_history_title);
        findViewById(R.id.tool_bar_arrow).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.search_btn).setOnClickListener(v -> search(mSearchEdit.getText().toString()));
        // Handles the IME search action and a hardware Enter key-down, returning true to consume
        // them; anything else, including Enter key-up, is left to the system.
        mSearchEdit.setOnEditorActionListener((v, actionId, event) -> {
            boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN;
            if (actionId == EditorInfo.IME_ACTION_SEARCH || enter) {
                search(mSearchEdit.getText().toString());
                return true;
            }
            return false;
        });
        // Emptying the box goes back to the history and the most searched.
        mSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Only an empty box switches the layouts; typing itself never searches. The setText in
            // search never triggers this, since its key is never empty.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    mResultLayout.setVisibility(View.GONE);
                    mDefaultLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        RecyclerView history = findViewById(R.id.search_history_list);
        history.setLayoutManager(new GridLayoutManager(this, 3));
        history.setAdapter(historyAdapter);
        // Each history row's tag is expected to hold its SearchKey; tapping the row searches that
        // key again.
        historyAdapter.setClickListener(v -> search(((SearchKey) v.getTag()).getKey()));
        findViewById(R.id.search_history_clear).setOnClickListener(v -> {
            SearchKeyHelp.HELP.clear();
            // Reloading after the clear also hides the history title, since the list is now empty.
            showHistory();
        });
        showHistory();

        RecyclerView recommend = findViewById(R.id.search_recommend_list);
        recommend.setLayoutManager(new LinearLayoutManager(this));
        recommend.setAdapter(recommendAdapter);
        // Hot searches fill the list when the reply arrives; errors are left to BaseSubscriber's
        // handling.
        ApiHelper.getHotSearch(this, autoDispose(), new BaseSubscriber<SResult>() {
            @Override
            public void onNext(SResult result) {
                recommendAdapter.setHolderSet(result.getData());
            }
        });
    }

    private void showHistory() {
        historyAdapter.setHolderSet(SearchKeyHelp.HELP.loadAll());
        // The history title shows only while at least one key is stored.
        mHistoryTitle.setVisibility(historyAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Searches for the key: it goes into the history and its results replace the lists.
     */
    private void search(String key) {
        // A blank or whitespace-only key is rejected with a prompt, and nothing else changes.
        key = key.trim();
        if (key.isEmpty()) {
            ToastUtil.show("请输入搜索内容");
            return;
        }
        MobclickAgent.onEvent(this, "search_key");
        // The key is stored and the history redrawn before the results appear.
        SearchKeyHelp.HELP.add(key);
        showHistory();
        // Rewrites the box only when it differs, for example after a history tap on abc or when a
        // typed " abc " is trimmed to abc, and puts the cursor at the end.
        if (!key.equals(mSearchEdit.getText().toString())) {
            mSearchEdit.setText(key);
            mSearchEdit.setSelection(key.length());
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(mSearchEdit.getWindowToken(), 0);

        mDefaultLayout.setVisibility(View.GONE);
        mResultLayout.setVisibility(View.VISIBLE);
        // The first search adds a SearchFragment with the key as its argument; later searches
        // reuse it, setting the key and reloading.
        SearchFragment fragment = (SearchFragment) getSupportFragmentManager().findFragmentById(R.id.search_result_container);
        if (fragment == null) {
            Bundle args = new Bundle();
            args.putString("key", key);
            fragment = new SearchFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.search_result_container, fragment).commit();
        } else {
            fragment.setKey(key);
            fragment.reload();
        }
    }

    /** From the results, back returns to the history and the most searched; from there it leaves. */
    @Override
    public void onBackPressed() {
        if (mResultLayout.getVisibility() == View.VISIBLE) {
            // Hiding the results leaves the fragment and the box text in place, so the next search
            // reloads that same fragment.
            mResultLayout.setVisibility(View.GONE);
            mDefaultLayout.setVisibility(View.VISIBLE);
            return;
        }
        super.onBackPressed();
    }
}
