/*
 * Implements each NativeExpressAD.NativeExpressADListener callback with an empty body, so a
 * subclass can override just the callbacks it needs and leave the rest as no-ops.
 */
package com.yr.videos.advertisement;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class GDTNativeExpressADListenerAdapter implements NativeExpressAD.NativeExpressADListener {

    /**
     * With this empty body, a loaded ad list is dropped unless a subclass overrides the method.
     */
    @Override
    public void onADLoaded(List<NativeExpressADView> list) {

    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

    }

    /**
     * Also empty, so a failed load causes no reaction unless it is overridden.
     */
    @Override
    public void onNoAD(AdError adError) {

    }
}
