package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.TestAd;

/**
 * Stand-in for GDT's NativeExpressADView: a loaded template ad. render() draws it (its title and a
 * close mark) and reports render success and exposure; a click reports onADClicked and opens the
 * landing page, the close mark reports onADClosed.
 */
public class NativeExpressADView extends FrameLayout {

    private final TestAd ad;
    private final ADSize size;
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, TestAd ad, ADSize size, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.ad = ad;
        this.size = size;
        this.listener = listener;
    }

    public void render() {
        removeAllViews();
        TextView title = new TextView(getContext());
        title.setText(ad.title);
        title.setTextColor(Color.WHITE);
        title.setBackgroundColor(Color.DKGRAY);
        title.setGravity(Gravity.CENTER);
        addView(title, new LayoutParams(size.getWidth() == ADSize.FULL_WIDTH ? LayoutParams.MATCH_PARENT : size.getWidth(),
                size.getHeight() > 0 ? size.getHeight() : LayoutParams.WRAP_CONTENT));
        TextView close = new TextView(getContext());
        close.setText("×");
        close.setTextColor(Color.WHITE);
        close.setOnClickListener(v -> listener.onADClosed(this));
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        title.setOnClickListener(v -> {
            listener.onADClicked(this);
            if (ad.clickUrl != null) {
                ad.open(getContext());
                listener.onADLeftApplication(this);
            }
        });
        TestAd.post(() -> {
            listener.onRenderSuccess(this);
            listener.onADExposure(this);
        });
    }
}
