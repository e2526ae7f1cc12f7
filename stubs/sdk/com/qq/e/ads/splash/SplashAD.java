package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.TestAd;

/**
 * Stand-in for GDT's SplashAD: constructing it fetches and shows a splash ad in the container.
 * The answer comes on the main looper: onNoAD, unless a test gave an ad with
 * {@link TestAd#setNext}; that one is shown for five seconds with a tick each second, then
 * dismissed (or at once when the skip view is clicked).
 */
public class SplashAD {

    private static final long SHOW_MILLIS = 5000;

    private final Activity activity;
    private final ViewGroup container;
    private final SplashADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long remaining = SHOW_MILLIS;
    private boolean dismissed;

    public SplashAD(Activity activity, ViewGroup container, View skipContainer, String appId, String posId,
                    SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.container = container;
        this.listener = listener;
        final TestAd ad = TestAd.take();
        handler.post(() -> {
            if (ad == null) {
                listener.onNoAD(TestAd.noAd());
            } else {
                show(ad, skipContainer);
            }
        });
    }

    private void show(final TestAd ad, View skipContainer) {
        TextView view = new TextView(activity);
        view.setText(ad.title);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(v -> {
            listener.onADClicked();
            ad.open(activity);
        });
        container.removeAllViews();
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (skipContainer != null) {
            skipContainer.setOnClickListener(v -> dismiss());
        }
        listener.onADPresent();
        tick();
    }

    private void tick() {
        if (dismissed) {
            return;
        }
        if (remaining <= 0) {
            dismiss();
            return;
        }
        listener.onADTick(remaining);
        remaining -= 1000;
        handler.postDelayed(this::tick, 1000);
    }

    private void dismiss() {
        if (!dismissed) {
            dismissed = true;
            handler.removeCallbacksAndMessages(null);
            listener.onADDismissed();
        }
    }
}
