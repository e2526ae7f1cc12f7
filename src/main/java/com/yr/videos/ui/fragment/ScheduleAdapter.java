/*
 * Binds each entry of SchedulePagerFragment's mediaList to a vertical tracker row, with the rank
 * number hidden and the follow button showing FavoriteManager's state. The adapter holds no list
 * of its own: getItemCount and onBindViewHolder both read the fragment's field, so the fragment
 * must notify the adapter after changing that list. The follow button sends a signed-out user to
 * login and logs an analytics event. Otherwise it toggles following through FavoriteManager,
 * updates the row at once and passes a callback that sets the button back. Tapping the row opens
 * the series' detail page.
 */
package com.yr.videos.ui.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;
import com.yr.videos.bean.MediaInfo;
import com.yr.videos.manager.FavoriteManager;
import com.yr.videos.manager.NavigationManager;
import com.yr.videos.manager.UserManager;
import com.yr.videos.ui.BaseActivity;
import com.yr.videos.ui.holder.MediaItemHolder;

/**
 * A timetable day's rows: a series each, with its follow button (sign-in first); a tap opens the
 * series.
 */
class ScheduleAdapter extends RecyclerView.Adapter<MediaItemHolder.MediaVerticalTrackerItemHolder> {

    private final SchedulePagerFragment fragment;

    ScheduleAdapter(SchedulePagerFragment fragment) {
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public MediaItemHolder.MediaVerticalTrackerItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MediaItemHolder.MediaVerticalTrackerItemHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull MediaItemHolder.MediaVerticalTrackerItemHolder holder, int position) {
        // The position indexes the fragment's live list, so it must match the size that
        // getItemCount reported.
        MediaInfo info = fragment.mediaList.get(position);
        holder.bindData(info);
        holder.rankNumText.setVisibility(View.GONE);
        FavoriteManager favoriteManager = FavoriteManager.getInstance();
        holder.setFollowState(favoriteManager.isFollowed(info.getId()));
        // The listener asks FavoriteManager again at tap time rather than using the state from
        // binding, so a change made elsewhere in the meantime picks the right branch.
        holder.catchButton.setOnClickListener(v -> {
            if (!UserManager.getInstance().isLoggedIn()) {
                MobclickAgent.onEvent(v.getContext(), "click_zj_btn_nulogin");
                NavigationManager.openLogin(v.getContext());
            } else if (favoriteManager.isFollowed(info.getId())) {
                // Flipped at once; the callback puts it back when the server refuses.
                favoriteManager.unfollow((BaseActivity) fragment.getActivity(), info.getId(),
                        () -> holder.setFollowState(true));
                holder.setFollowState(false);
            } else {
                // The boolean argument is true only when the clarity text is exactly "完结".
                favoriteManager.follow((BaseActivity) fragment.getActivity(), info.getId(), info.getName(),
                        info.getPic(), 0, info.getMaximum(), info.getClarity(),
                        "完结".equals(info.getClarity()), 0f, () -> holder.setFollowState(false));
                holder.setFollowState(true);
            }
        });
        // The index is turned into a string by concatenation, for example 5 becomes "5".
        holder.itemView.setOnClickListener(v ->
                NavigationManager.openMediaDetail(v.getContext(), info.getId(), info.getIndex() + ""));
    }

    @Override
    public int getItemCount() {
        return fragment.mediaList.size();
    }
}
