/*
 * Header shown for a signed-in user: it takes the nickname, the gender as an int and the avatar
 * URL from UserManager's current user, and builds the same app-name signature as the signed-out
 * header.
 */
package com.yr.videos.recycler.holder;

import android.view.ViewGroup;

import com.yr.videos.R;
import com.yr.videos.manager.UserManager;

/**
 * 已登录
 */
public class AZJMineGroupViewHolderHead01 extends AZJMineGroupViewHolderHeadBase {

    public AZJMineGroupViewHolderHead01(ViewGroup parent) {
        super(parent, R.layout.azj_item_mine_group_head_01);
    }

    @Override
    protected void initAllViews() {
        super.initAllViews();

    }

    @Override
    protected void initAllDatum() {
        // Requires UserManager to hold a user, because getUser() is dereferenced here and in the
        // next two lines without a null check.
        setNickname(UserManager.getInstance().getUser().getNickname());
        setGenderLevel(UserManager.getInstance().getUser().getGenderInt());
        // Loads the avatar from a URL, while the signed-out header loads a local drawable.
        loadAvatarUrl(UserManager.getInstance().getUser().getAvatar());
        setSignature(String.format("%s-追剧党必备神器",
                getContext().getResources().getString(R.string.videos_res_string_app_name)));
    }

}
