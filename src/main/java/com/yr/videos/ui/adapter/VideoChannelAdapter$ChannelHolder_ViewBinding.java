/*
 * Butter Knife binding for VideoChannelAdapter's ChannelHolder: the constructor finds the
 * tv_channel view in the row and stores it in the holder's channelText field. Unbind clears both
 * that field and the stored holder, and a second call throws because the target is already null.
 */
package com.yr.videos.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yr.videos.R;

public class VideoChannelAdapter$ChannelHolder_ViewBinding implements Unbinder {
    private VideoChannelAdapter.ChannelHolder target;

    @UiThread
    public VideoChannelAdapter$ChannelHolder_ViewBinding(VideoChannelAdapter.ChannelHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the view is missing or is not a TextView, and the
        // quoted field name goes into that error message.
        target.channelText = Utils.findRequiredViewAsType(source, R.id.tv_channel, "field 'channelText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoChannelAdapter.ChannelHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.channelText = null;
    }
}
