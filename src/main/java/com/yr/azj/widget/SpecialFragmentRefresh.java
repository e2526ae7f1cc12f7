/*
 * Pull-to-refresh header that inflates its own layout and reports a 172dp scroll range and a 64dp
 * trigger distance. It starts or stops the frame animation of its progress image as the refresh
 * state changes.
 */
package com.yr.azj.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import butterknife.BindView;

import com.yr.azj.R;

public class SpecialFragmentRefresh extends BaseNestedRefreshHead {

    @BindView(R.id.image_progress)
    protected ImageView mProgressView;

    public SpecialFragmentRefresh(Context context) {
        super(context);
    }

    @Override
    public int getScrollRange() {
        return dp2valueInt(172);
    }

    @Override
    public int getTriggerCritical() {
        return dp2valueInt(64);
    }

    @Override
    public void onOffsetChanged(int offset) {
    }

    @Override
    public void onStateChanged(int state) {
        // State 2 starts the animation and state 3 stops it; other states leave it as it is. The
        // image's drawable must be an AnimationDrawable, or the cast throws.
        if (3 == state) {
            ((AnimationDrawable) mProgressView.getDrawable()).stop();
        } else if (2 == state) {
            ((AnimationDrawable) mProgressView.getDrawable()).start();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.qy_head_main_fragment_02;
    }
}
