/*
 * Base for this package's popups: it turns off focus, sets a dark translucent mask, and after the
 * content view exists runs ButterKnife.bind so subclasses' @BindView fields and @OnClick methods
 * are wired. By default the layout is full width with wrap-content height.
 */
package com.yr.azj.dialog;

import android.content.Context;
import android.graphics.Color;

import butterknife.ButterKnife;

import com.coder.mario.android.lib.base.dialog.BasePopupWindow;

public abstract class PopupWindowAZJ extends BasePopupWindow {

    // 构造函数
    public PopupWindowAZJ(Context context) {
        super(context);
        // With focus off, key and outside-touch handling is left to BasePopupWindow's hooks that
        // subclasses override.
        this.setFocusable(false);
        // ARGB colour: alpha 0x42 over black, a light dimming behind the popup.
        this.setMaskColor(Color.parseColor("#42000000"));
    }

    // 控件绑定
    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // The bind is skipped when there is no content view, so the subclass fields stay null in
        // that case.
        if (this.getContentView() != null) {
            ButterKnife.bind(this, this.getContentView());
        }
    }

    @Override
    protected int getLayoutHeight() {
        // WRAP_CONTENT height; subclasses may override, as VideoDescriptionPopupWindow does.
        return -2;
    }

    @Override
    protected int getLayoutWidth() {
        return -1;
    }
}
