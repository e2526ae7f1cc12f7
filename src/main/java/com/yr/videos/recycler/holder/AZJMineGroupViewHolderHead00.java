/*
 * Header shown when no one is signed in: it fills the base class's fields with a login prompt as
 * the nickname, gender level 0, the default avatar drawable and a signature built from the app
 * name.
 */
package com.yr.videos.recycler.holder;

import android.view.ViewGroup;

import com.yr.videos.R;

/**
 * 登录
 */
public class AZJMineGroupViewHolderHead00 extends AZJMineGroupViewHolderHeadBase {

    public AZJMineGroupViewHolderHead00(ViewGroup parent) {
        super(parent, R.layout.azj_item_mine_group_head_00);
    }

    @Override
    protected void initAllViews() {
        super.initAllViews();
    }

    @Override
    protected void initAllDatum() {
        setNickname("点击登录");
        setGenderLevel(0);
        loadAvatarResource(R.drawable.azj_ic_avatar_default);
        // The %s is filled with the app-name string resource.
        setSignature(String.format("%s-追剧党必备神器",
                getContext().getResources().getString(R.string.videos_res_string_app_name)));
    }

}
