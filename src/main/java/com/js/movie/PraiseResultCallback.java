package com.js.movie;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yf.soybean.bean.SoybeanContentInfoPlus;
import com.yf.soybean.rxjava.response.LocalResponse;

/**
 * Result of a praise request from a play-list row: on success the row's count, saved state and
 * praise stat are updated; on failure the praise button, toggled at the click, is put back.
 */
class PraiseResultCallback extends StatusErrorObserver {

    private final PlayListItemProvider owner;
    private final SoybeanContentInfoPlus content;
    private final int type;
    private final TextView countView;
    private final LinearLayout praiseButton;

    PraiseResultCallback(PlayListItemProvider owner, Activity activity, SoybeanContentInfoPlus content,
                         int type, TextView countView, LinearLayout praiseButton) {
        super(activity);
        this.owner = owner;
        this.content = content;
        this.type = type;
        this.countView = countView;
        this.praiseButton = praiseButton;
    }

    /**
     * The count and saved state change only once the server accepts the praise.
     */
    @Override
    public void onNext(LocalResponse response) {
        owner.updatePraiseState(content, type, countView);
    }

    @Override
    public void onError(Throwable e) {
        // super reports the status error before the button is restored.
        super.onError(e);
        // onNext did not run, so the saved praise tag still holds the state from before the click.
        praiseButton.setSelected(content.getPraiseTag());
    }
}
