/*
 * Shows a grid menu of channels fetched from the server and turns a tap on a channel into
 * navigation. onViewCreated sets up a three-column RecyclerView with MenuAdapter and starts
 * loadChannels, whose ChannelResultSubscriber hands the result list to the adapter. A tap in
 * MenuHolder first removes this fragment from its parent fragment. It then either opens an
 * activity at once or records a home page tab in pendingJump and pendingTabIndex. onDestroy, which
 * follows the removal, reads those two fields and selects that tab on the first home page
 * fragment, so the tab switch waits until the menu is gone.
 */
package com.yr.videos.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.umeng.analytics.MobclickAgent;
import com.yr.videos.R;
import com.yr.videos.PrefsHelper;
import com.yr.videos.bean.channel.CBean;
import com.yr.videos.bean.channel.CResult;
import com.yr.videos.bean.channel.Depotpar;
import com.yr.videos.BaseSubscriber;
import com.yr.videos.ApiHelper;
import com.yr.videos.manager.NavigationManager;
import com.yr.videos.ui.MainActivity;
import com.yr.videos.ui.ManMovieActivity;
import com.yr.videos.ui.SortActivity;
import com.yr.videos.ui.SubjectActivity;
import com.yr.videos.ui.VideoDepotActivity;
import com.yr.videos.ui.VipActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChannelMenuFragment extends Fragment {

    @BindView(R.id.menu_recycle)
    protected RecyclerView mRecycle;

    private MenuAdapter menuAdapter;
    /**
     * Tap origin coordinates copied from the arguments in onCreate; without arguments, or without
     * these keys, both stay 0.0f.
     */
    float startX, startY;

    // Home page tab to switch to once this menu has been destroyed
    private boolean pendingJump = false;
    /**
     * -1 means no tab has been chosen; onDestroy acts only on indexes of 0 or more.
     */
    private int pendingTabIndex = -1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            startX = getArguments().getFloat("startX");
            startY = getArguments().getFloat("startY");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_main_channel_layout, container, false);
        // Binding must happen here, before onViewCreated touches mRecycle and before the back
        // arrow can be tapped.
        ButterKnife.bind(this, view);
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ChannelMenuLayoutListener(this, view));
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MobclickAgent.onEvent(getContext(), "rec_channel_menu");
        mRecycle.setItemAnimator(new DefaultItemAnimator());
        // Three columns filled row by row, so 7 channels take three rows with one cell in the
        // last.
        mRecycle.setLayoutManager(new GridLayoutManager(view.getContext(), 3, GridLayoutManager.VERTICAL, false));
        mRecycle.addItemDecoration(new ChannelMenuItemDecoration(this));
        menuAdapter = new MenuAdapter();
        mRecycle.setAdapter(menuAdapter);
        // Loading starts only after the adapter is attached, so applyResult normally finds
        // menuAdapter set.
        loadChannels();
    }

    @OnClick(R.id.tool_bar_arrow)
    void onBack(View arrow) {
        removeSelf();
    }

    private void loadChannels() {
        // Ties the request to this fragment's lifecycle, so AutoDispose disposes the subscription
        // when the matching end event arrives.
        AutoDisposeConverter<CResult> autoDisposeObserver = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this));
        ApiHelper.getChannelMenu(getContext(), autoDisposeObserver, new ChannelResultSubscriber());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs once per recorded jump because the flag is cleared first. The tab is selected only
        // when MainActivity's fragment at index 0 is an AZJFragmentHomepage01; otherwise nothing
        // happens.
        if (pendingJump && pendingTabIndex >= 0) {
            pendingJump = false;
            Fragment f = ((MainActivity) getActivity()).getFragmentByIndex(0);
            if (f instanceof AZJFragmentHomepage01) {
                ((AZJFragmentHomepage01) f).selectTab(pendingTabIndex);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void removeSelf() {
        // Removal happens only for a menu hosted by a parent fragment; with no parent this does
        // nothing. commitAllowingStateLoss lets the removal go through even after the activity
        // state has been saved, where commit would throw.
        Fragment parent = getParentFragment();
        if (parent != null) {
            FragmentManager mgr = parent.getChildFragmentManager();
            FragmentTransaction tran = mgr.beginTransaction();
            tran.remove(this);
            tran.commitAllowingStateLoss();
        }
    }

    class MenuAdapter extends RecyclerView.Adapter {

        /**
         * List owned by the adapter; setItems copies into it rather than keeping the caller's
         * list.
         */
        private List<CBean> items;

        public MenuAdapter() {
            super();
            items = new ArrayList<>();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View app = LayoutInflater.from(parent.getContext()).inflate(R.layout.fg_main_item_channel, parent, false);
            return new MenuAdapter.MenuHolder(app);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof MenuHolder) {
                ((MenuHolder) holder).bindBean(items.get(position));
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public void setItems(List<CBean> list) {
            // Replaces the contents and announces every row as inserted from position 0. For
            // example, a list of 6 channels gives notifyItemRangeInserted(0, 6). A null list
            // leaves the menu empty.
            items.clear();
            if (list != null) {
                items.addAll(list);
            }
            notifyItemRangeInserted(0, items.size());
        }

        class MenuHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            @BindView(R.id.icon)
            ImageView mIcon;
            @BindView(R.id.title)
            TextView mTitle;

            /**
             * Bean last shown in this row and read by onClick; it stays null until a non-null bean
             * is bound.
             */
            CBean bean;

            public MenuHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(this);
            }

            public void bindBean(CBean cBean) {
                // A null bean leaves the row showing whatever it showed before.
                if (cBean == null) {
                    return;
                }
                bean = cBean;
                mTitle.setText(cBean.getTitle());
                // Icons are loaded as bitmaps, cropped to a circle and put into mIcon.
                RequestOptions options = new RequestOptions().circleCrop();
                Glide.with(itemView.getContext())
                        .asBitmap()
                        .load(cBean.getImg())
                        .apply(options)
                        .into(mIcon);
            }

            @Override
            public void onClick(View v) {
                // Blank types such as "  " are ignored, so the menu stays open for them.
                if (bean == null || bean.getType() == null || bean.getType().trim().length() <= 0) {
                    return;
                }
                // Every non-blank type closes the menu first, even one that no case matches. The
                // removal is only committed here, so the pending tab fields set below are in place
                // before onDestroy reads them.
                removeSelf();
                switch (bean.getType()) {
                    // jump_cid and jump_web both defer a home page tab switch to onDestroy.
                    case "jump_cid":
                        pendingJump = true;
                        pendingTabIndex = bean.getTabindex();
                        break;
                    case "jump_depot":
                        Intent depot = new Intent(getActivity(), VideoDepotActivity.class);
                        // The cid arrives as text and is parsed to an int for the extra.
                        depot.putExtra("cid", Integer.parseInt(bean.getCid()));
                        depot.putExtra("title", bean.getTitle());
                        Depotpar depotpar = bean.getDepotpar();
                        // Filter keys and the three maps are sent only when the channel carries
                        // depot parameters. The maps come from getDepot, not getDepotpar.
                        if (depotpar != null) {
                            depot.putExtra("genres_key", depotpar.getGenres());
                            depot.putExtra("area_key", depotpar.getArea());
                            depot.putExtra("time_key", depotpar.getTime());
                            depot.putExtra("genres_map", (Serializable) bean.getDepot().getGenres());
                            depot.putExtra("area_map", (Serializable) bean.getDepot().getArea());
                            depot.putExtra("time_map", (Serializable) bean.getDepot().getTime());
                        }
                        getActivity().startActivity(depot);
                        break;
                    case "jump_timetable":
                        NavigationManager.openTimetable((Context) getActivity());
                        break;
                    case "jump_col":
                        Intent col = new Intent(getActivity(), ManMovieActivity.class);
                        col.putExtra("col", bean.getCol());
                        col.putExtra("title", bean.getTitle());
                        getActivity().startActivity(col);
                        break;
                    case "jump_web":
                        pendingJump = true;
                        pendingTabIndex = bean.getTabindex();
                        break;
                    case "jump_nav":
                        Intent intent = null;
                        // Nav code 1 opens SubjectActivity, 3 opens SortActivity and 5 opens
                        // VipActivity. Codes 2 and 4 act on MainActivity directly and leave intent
                        // null, as does any other code.
                        switch (bean.getNav()) {
                            case "1":
                                intent = new Intent(getActivity(), SubjectActivity.class);
                                break;
                            case "2":
                                ((MainActivity) getActivity()).selectTab(2);
                                break;
                            case "3":
                                intent = new Intent(getActivity(), SortActivity.class);
                                break;
                            case "4":
                                // The stored counter is reset to 0 before the guess-you-like view
                                // is shown.
                                PrefsHelper.putInt("sp_key_guess_you_like_load_sum", 0);
                                ((MainActivity) getActivity()).showGuessYouLike();
                                break;
                            case "5":
                                intent = new Intent(getActivity(), VipActivity.class);
                                break;
                        }
                        if (intent != null) {
                            getActivity().startActivity(intent);
                        }
                        break;
                }
            }
        }
    }

    private class ChannelResultSubscriber extends BaseSubscriber {
        public ChannelResultSubscriber() {
            super();
        }

        @Override
        public void onNext(Object value) {
            // The value is cast to CResult, so the request must deliver that type.
            CResult channels = (CResult) value;
            applyResult(channels);
        }

        public void applyResult(CResult channels) {
            // The result is dropped if the adapter does not exist yet.
            if (menuAdapter != null) {
                menuAdapter.setItems(channels.getCars());
            }
        }
    }
}
