/*
 * Connects a SharePopupWindow to views under a source view. It fills the tips TextView field and
 * routes clicks on the WeChat Moments, WeChat, Qzone, QQ and dismiss buttons to the matching
 * handler methods on the window. Those handlers all end in dismiss(Bundle) with a channel code.
 * The five clickable views are kept in private fields so unbind can remove each listener. The
 * target is cleared first, which makes unbind a one-time operation.
 */
package com.yr.videos.widget.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yr.azj.R;

public class SharePopupWindow_ViewBinding implements Unbinder {
    private SharePopupWindow target;

    private View view2131231547;
    private View view2131231548;
    private View view2131231549;
    private View view2131231552;
    private View view2131231553;

    /**
     * Every view is looked up with a required lookup, so the layout must contain all six ids or
     * construction fails.
     */
    @UiThread
    public SharePopupWindow_ViewBinding(final SharePopupWindow target, View source) {
        this.target = target;

        View view;
        // Only the tips view becomes a field, and it is the only field that unbind resets on the
        // target.
        target.mShareDialogTips = Utils.findRequiredViewAsType(source, R.id.share_dialog_tips, "field 'mShareDialogTips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.share_dialog_weixin_circle, "method 'onIvWxcircleClick'");
        // This field holds the Moments button so unbind can later detach the listener that calls
        // onIvWxcircleClick.
        view2131231553 = view;
        // The debouncing wrapper drops a second tap that arrives before the first is handled, so
        // one share choice does not trigger two dismissals.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIvWxcircleClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_dialog_weixin, "method 'onIvWechatClick'");
        view2131231552 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIvWechatClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_dialog_qzone, "method 'onQzoneClick'");
        view2131231549 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onQzoneClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_dialog_qq, "method 'onQQClick'");
        view2131231548 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onQQClick(p0);
            }
        });
        // The dismiss button is bound to JumpOnClick, which reports SHARE_CHANNEL_NONE.
        view = Utils.findRequiredView(source, R.id.share_dialog_dismiss, "method 'JumpOnClick'");
        view2131231547 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.JumpOnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy is taken before this.target is nulled, so cleanup can still reach the
        // window's field while a repeated call throws.
        SharePopupWindow target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mShareDialogTips = null;

        // Removing each listener drops the anonymous listener, and with it the captured target,
        // from the clickable views.
        view2131231553.setOnClickListener(null);
        view2131231553 = null;
        view2131231552.setOnClickListener(null);
        view2131231552 = null;
        view2131231549.setOnClickListener(null);
        view2131231549 = null;
        view2131231548.setOnClickListener(null);
        view2131231548 = null;
        view2131231547.setOnClickListener(null);
        view2131231547 = null;
    }
}
