/*
 * Connects a RequestWindow to the views under a source view. It fills the window's two button
 * fields and two text fields, and sends clicks on the right button, the left button and the
 * content layout to the matching handler methods. The constructor does all of this in one pass,
 * and it fails if any required id is missing. The three clickable views are kept in private
 * fields, so unbind can later detach their listeners and clear everything the constructor set.
 */
package com.yr.azj.widget.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yr.azj.R;

public class RequestWindow_ViewBinding implements Unbinder {
    private RequestWindow target;

    private View view2131230950;
    private View view2131230948;
    private View view2131230949;

    /**
     * Each description string names the field or method that needs the view, so a missing id
     * produces an error that points at the binding.
     */
    @UiThread
    public RequestWindow_ViewBinding(final RequestWindow target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.custom_id_pop_btn_right, "field 'btn_right' and method 'rightClicked'");
        target.btn_right = Utils.castView(view, R.id.custom_id_pop_btn_right, "field 'btn_right'", TextView.class);
        // This reference is kept only so that unbind can remove the listener. The btn_right field
        // on the target is cleared separately.
        view2131230949 = view;
        // Butter Knife's debouncing listener ignores a second tap that arrives before the first
        // click has been handled, so a double tap calls rightClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rightClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.custom_id_pop_btn_left, "field 'btn_left' and method 'leftClicked'");
        target.btn_left = Utils.castView(view, R.id.custom_id_pop_btn_left, "field 'btn_left'", TextView.class);
        view2131230948 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.leftClicked(p0);
            }
        });
        target.text_title = Utils.findRequiredViewAsType(source, R.id.custom_id_pop_title, "field 'text_title'", TextView.class);
        target.text_message = Utils.findRequiredViewAsType(source, R.id.custom_id_pop_text01, "field 'text_message'", TextView.class);
        // The content layout gets a click handler but no field, so unbind only needs to clear its
        // listener.
        view = Utils.findRequiredView(source, R.id.custom_id_pop_content_layout, "method 'backgroundClickListener'");
        view2131230950 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backgroundClickListener(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing this.target before any other cleanup means a second unbind call hits the null
        // check and throws, instead of running the cleanup again.
        RequestWindow target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_right = null;
        target.btn_left = null;
        target.text_title = null;
        target.text_message = null;

        // The anonymous listeners capture the target, so removing them stops these views from
        // keeping the window reachable after unbinding.
        view2131230949.setOnClickListener(null);
        view2131230949 = null;
        view2131230948.setOnClickListener(null);
        view2131230948 = null;
        view2131230950.setOnClickListener(null);
        view2131230950 = null;
    }
}
