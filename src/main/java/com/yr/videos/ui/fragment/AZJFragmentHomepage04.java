/*
 * Homepage tab that lists grouped rows through AZJMineGroupAdapter. The row groups come from a
 * JSON layout asset that Gson parses into the adapter's holder set. initAllViews attaches the same
 * lazily created adapter to a vertical RecyclerView with a group item decoration. Every resume
 * rebinds all rows, and a back press goes first to the header row at position 0.
 */
package com.yr.videos.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.coder.mario.android.lib.utils.AssetsUtil;
import com.google.gson.Gson;
import com.yr.videos.ErrorReporter;
import com.yr.videos.R;
import com.yr.videos.recycler.adapter.AZJMineGroupAdapter;
import com.yr.videos.recycler.decoration.AZJMainGroupItemDecoration;
import com.yr.videos.recycler.holder.AZJMineGroupViewHolderHeadBase;

import java.util.List;

public class AZJFragmentHomepage04 extends AZJFragmentHomepageBase {

    @BindView(R.id.recycler_view)
    protected RecyclerView mRecyclerView;   //列表控件

    private AZJMineGroupAdapter adapter;

    public static AZJFragmentHomepage04 newInstance(Bundle args) {
        AZJFragmentHomepage04 fragment = new AZJFragmentHomepage04();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.azj_fragment_homepage_04;
    }

    @Override
    protected void initAllDatum() {
        // Reads the row layout from the app's assets instead of building it in code.
        String json = AssetsUtil.read(getContext(), "layout/azj_layout_mine.json");
        // A read or parse failure is reported instead of thrown, and setHolderSet is then not
        // called.
        try {
            List holderSets = new Gson().fromJson(json, new LayoutTypeToken(this).getType());
            getAdapter().setHolderSet(holderSets);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    @Override
    protected void initAllViews() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.addItemDecoration(new AZJMainGroupItemDecoration(getContext()));
        mRecyclerView.setAdapter(getAdapter());
        mRecyclerView.setLayoutManager(manager);
        // No item animator, so the rebinding in onResume redraws the rows without a
        // cross-fade.
        mRecyclerView.setItemAnimator(null);
        // Fixed size tells RecyclerView that adapter changes do not resize the list itself, so it
        // can skip measuring it again on updates.
        mRecyclerView.setHasFixedSize(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds the rows on every resume: the header follows the sign-in, the history row
        // what was watched.
        getAdapter().notifyDataSetChanged();
    }

    /**
     * Created lazily so initAllDatum and initAllViews share one instance whichever of them calls
     * first.
     */
    public AZJMineGroupAdapter getAdapter() {
        if (adapter == null) {
            adapter = new AZJMineGroupAdapter();
        }
        return adapter;
    }

    @Override
    public boolean onBackPressed() {
        // Only the header at position 0 can take the back press, by dismissing its share popup. If
        // that row is not laid out or is not a head holder, the base handling applies.
        RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(0);
        if (holder instanceof AZJMineGroupViewHolderHeadBase) {
            return ((AZJMineGroupViewHolderHeadBase) holder).dismissSharePopup();
        }
        return super.onBackPressed();
    }
}
