/*
 * Shows subject cards as tabbed pages, with a loading panel that also reports errors. initAllViews
 * shows the loading state and attaches an adapter-backed ViewPager to the tab layout. initAllDatum
 * then starts a request through ApiHelper, whose items arrive at SubjectCardObserver. On success
 * the observer passes the card list to SubjectPagerAdapter, which builds one SubjectFragment per
 * card, and hides the panel. On failure the panel shows a network or a generic error state. The
 * request is bound to the activity lifecycle through AutoDispose, and tapping the panel re-runs
 * it.
 */
package com.yr.videos.ui;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.umeng.analytics.MobclickAgent;
import com.yr.videos.R;
import com.yr.videos.bean.depot.Card;
import com.yr.videos.bean.subject.SjCard;
import com.yr.videos.manager.DataManager;
import com.yr.videos.retrofit.exception.AZJUnconnectNetworkException;
import com.yr.videos.ui.fragment.SubjectFragment;
import com.yr.videos.util.DisplayUtil;
import com.yr.videos.ApiHelper;
import com.yr.videos.widget.tab.YJTabLayout;
import com.yr.videos.BaseSubscriber;

import java.net.ConnectException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 专题大厅界面
 */
public class SubjectActivity extends BaseActivityAZJ {
    @BindView(R.id.subject_tab_layout)
    protected YJTabLayout tabLayout;

    @BindView(R.id.subject_view_pager)
    protected ViewPager viewPager;

    @BindView(R.id.ll_loading)
    protected LinearLayout mLoadingView;

    @BindView(R.id.tv_loading_name)
    protected TextView mLoadText;

    @BindView(R.id.iv_loading)
    protected ImageView mLoadImg;

    /**
     * Created in initAllViews; handleCards checks it for null, so results that arrive before the
     * adapter exists are ignored.
     */
    private SubjectPagerAdapter pagerAdapter;

    @Override
    protected void initAllViews() {
        // State 0 keeps the panel visible and starts the image's background animation if it is an
        // AnimationDrawable.
        showLoadState(0);
        pagerAdapter = new SubjectPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initAllDatum() {
        loadData();
        // This call is separate from loadData, so a retry tap does not repeat it.
        DataManager.getInstance().loadSubjects(7);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subject_layout;
    }

    @OnClick(R.id.tool_bar_arrow)
    public void goBack(View view) {
        finish();
    }

    @OnClick(R.id.ll_loading)
    public void reLoad(View view) {
        // The panel takes clicks in every state, including while loading, so each tap calls
        // loadData again.
        loadData();
    }

    @OnClick(R.id.iv_find)
    public void goSearchPage(View view) {
        MobclickAgent.onEvent(this, "search_lyt");
        startActivity(new Intent(this, SearchActivity.class));
    }

    private void loadData() {
        // The scope provider built from this activity disposes the subscription at the matching
        // lifecycle end event, so no callbacks reach a destroyed activity.
        ApiHelper.subscribe(this,
                AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)),
                new SubjectCardObserver());
    }

    private class SubjectCardObserver extends BaseSubscriber {

        @Override
        public void onNext(Object o) {
            // Each item emitted on this stream must be an SjCard for the cast to succeed.
            SjCard sjCard = (SjCard) o;
            handleCards(sjCard);
        }

        public void handleCards(SjCard sjCard) {
            List<Card> cards = sjCard.getCards();
            // A null list leaves the loading panel as it is, with no pages added.
            if (cards != null && pagerAdapter != null) {
                // A limit equal to the card count keeps every page's fragment attached once it is
                // built; with 5 cards, all 5 stay alive instead of only the neighbours.
                viewPager.setOffscreenPageLimit(cards.size());
                pagerAdapter.setCards(cards);
                hideLoadingView();
            }
        }

        @Override
        public void onError(Throwable ee) {
            // Connectivity failures map to state 1 (no network); every other error maps to state
            // 2, whose text invites a tap to retry.
            if (ee instanceof AZJUnconnectNetworkException || ee instanceof ConnectException) {
                //断网异常，链接异常
                showLoadState(1);
            } else {
                showLoadState(2);
            }
        }

    }

    class SubjectPagerAdapter extends FragmentPagerAdapter {

        private List<Card> cards;

        /**
         * Fragments are keyed by position, and getItem returns the cached one. As a result, each
         * position gets one SubjectFragment for the adapter's life, even after setCards swaps the
         * list.
         */
        private Map<Integer, SubjectFragment> fragmentCache = new ConcurrentHashMap<>();

        public SubjectPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (fragmentCache.containsKey(position)) {
                return fragmentCache.get(position);
            }
            SubjectFragment subjectFragment = new SubjectFragment();
            Bundle bundle = new Bundle();
            Card card = getCard(position);
            // The card's string id is parsed into the fragment's argument, so "12" becomes 12;
            // with no list the argument is -1.
            bundle.putInt("card_id", card != null ? Integer.parseInt(card.getId()) : -1);
            subjectFragment.setArguments(bundle);
            fragmentCache.put(position, subjectFragment);
            return subjectFragment;
        }

        @Override
        public int getCount() {
            // Zero until setCards runs, so the pager starts with no pages.
            return cards != null ? cards.size() : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return cards != null ? cards.get(position).getTitle() : "";
        }

        public Card getCard(int index) {
            return cards != null ? cards.get(index) : null;
        }

        public void setCards(List<Card> cards) {
            this.cards = cards;
            // Makes the pager query getCount and the page titles again for the new list.
            notifyDataSetChanged();
        }
    }

    /**
     * 显示加载状态
     */
    private void showLoadState(int state) {
        // Does nothing if the views are not bound.
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
            switch (state) {
                case 0:
                    //加载状态
                    Drawable background = mLoadImg.getBackground();
                    if (background instanceof AnimationDrawable) {
                        ((AnimationDrawable) background).start();
                    }
                    mLoadText.setText("数据加载中...");
                    break;
                case 1:
                    //网络链接异常状态
                    mLoadImg.setBackgroundResource(R.drawable.img_empty_no_network);
                    // The error states swap the image for a static drawable and force it to a 48dp
                    // square, then request layout so the new size applies.
                    mLoadImg.getLayoutParams().width = DisplayUtil.dp2px(this, 48.0F);
                    mLoadImg.getLayoutParams().height = DisplayUtil.dp2px(this, 48.0F);
                    mLoadImg.requestLayout();
                    mLoadText.setText("网络链接不可用...");
                    break;
                case 2:
                    //异常状态
                    mLoadImg.setBackgroundResource(R.drawable.img_empty_no_video);
                    mLoadImg.getLayoutParams().width = DisplayUtil.dp2px(this, 48.0F);
                    mLoadImg.getLayoutParams().height = DisplayUtil.dp2px(this, 48.0F);
                    mLoadImg.requestLayout();
                    mLoadText.setText("数据加载失败,点击重试...");
                    break;
                default:
                    break;
            }
        }

    }

    private void hideLoadingView() {
        if (mLoadingView != null) {
            // INVISIBLE hides the panel but keeps its layout space, unlike GONE.
            mLoadingView.setVisibility(View.INVISIBLE);
        }
    }

}
