package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.TestAd;
import com.qq.e.comm.util.AdError;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for GDT's NativeExpressAD (template ads). loadAD answers on the main looper: onNoAD,
 * unless a test gave an ad with {@link TestAd#setNext}, which arrives as one NativeExpressADView.
 */
public class NativeExpressAD {

    private final Context context;
    private final ADSize size;
    private final NativeExpressADListener listener;

    public NativeExpressAD(Context context, ADSize size, String appId, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.size = size;
        this.listener = listener;
    }

    /**
     * count, appId and posId are ignored and at most one ad arrives, unlike GDT, which requests
     * ads from its service.
     */
    public void loadAD(int count) {
        final TestAd ad = TestAd.take();
        TestAd.post(() -> {
            if (ad == null) {
                listener.onNoAD(TestAd.noAd());
            } else {
                List<NativeExpressADView> views = Collections.singletonList(new NativeExpressADView(context, ad, size, listener));
                listener.onADLoaded(views);
            }
        });
    }

    public interface NativeExpressADListener {
        void onADLoaded(List<NativeExpressADView> list);

        void onRenderFail(NativeExpressADView view);

        void onRenderSuccess(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);

        void onADOpenOverlay(NativeExpressADView view);

        void onADCloseOverlay(NativeExpressADView view);

        void onNoAD(AdError error);
    }
}
