/*
 * Binds a text-only content entry into a multi-type list, showing its summary and hiding the title
 * and tag areas. Clicks go to overridable no-op hooks, and the visibility tracker's activate and
 * deactivate calls go to an optional TextActiveListener.
 */
package com.js.movie;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.yf.soybean.R;
import com.yf.soybean.bean.SoybeanContentInfoPlus;
import com.yf.soybean.visibility.items.ListItem;

public class TextItemProvider extends BaseItemProvider implements ListItem {

    private TextActiveListener activeListener;

    @Override
    public void convert(BaseViewHolder helper, Object entity, int position) {
        bindText(helper, (SoybeanContentInfoPlus) entity, position);
    }

    @Override
    public void onClick(BaseViewHolder helper, Object entity, int position) {
        onClickItem(helper, (SoybeanContentInfoPlus) entity, position);
    }

    @Override
    public boolean onLongClick(BaseViewHolder helper, Object entity, int position) {
        return onLongClickItem(helper, (SoybeanContentInfoPlus) entity, position);
    }

    @Override
    public int viewType() {
        // Key the multi-type adapter uses to route entries to this provider.
        return 4;
    }

    @Override
    public int layout() {
        return R.layout.soybean_item_homepage_content_11;
    }

    /**
     * No-op hooks that the click overrides forward to; returning false from the long-click hook
     * leaves the event unconsumed.
     */
    public void onClickItem(BaseViewHolder helper, SoybeanContentInfoPlus news, int position) {

    }

    public boolean onLongClickItem(BaseViewHolder helper, SoybeanContentInfoPlus news, int position) {
        return false;
    }


    public void setActiveListener(TextActiveListener activeListener) {
        this.activeListener = activeListener;
    }

    public void bindText(BaseViewHolder helper, SoybeanContentInfoPlus content, int position) {
        // setGone's flag means visible: an empty or null summary removes the description, and
        // otherwise it is shown with the summary text.
        if (TextUtils.isEmpty(content.getJokeSummary())) {
            helper.setGone(R.id.item_description_view, false);
        } else {
            helper.setGone(R.id.item_description_view, true);
            helper.setText(R.id.item_description_view, content.getJokeSummary());
        }
        // The title and tag layouts are removed on every bind of this item type, which also clears
        // whatever a recycled holder showed there.
        helper.setGone(R.id.item_title_view, false);
        helper.setGone(R.id.item_tag_layout, false);
    }

    @Override
    public void setActive(View newActiveView, int newActiveViewPosition) {
        // With no listener set, activation changes are ignored.
        if (activeListener != null) {
            activeListener.onActivate(newActiveView, newActiveViewPosition);
        }
    }

    @Override
    public void deactivate(View currentView, int position) {
        if (activeListener != null) {
            activeListener.onDeactivate(currentView, position);
        }
    }

    public interface TextActiveListener {
        void onActivate(View view, int position);

        void onDeactivate(View view, int position);
    }
}
