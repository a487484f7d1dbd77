/*
 * Each loader hands its result to AdStub.answer, which fills the ad or reports onError. The video
 * loaders then call the cached callback straight after the load callback, in the same main-thread
 * task. The Pangle SDK instead reports onFullScreenVideoCached and onRewardVideoCached only once
 * the video has been downloaded.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.adstub.AdStub;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Pangle SDK's ad loader (ad service). Every load answers later on the main
 * thread: with an active network it fills the ad, without one it reports onError. A load answers
 * at once, so a splash load never reaches its timeout.
 */
public class TTAdNative {

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        mContext = context;
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpressAds(adSlot, listener);
    }

    public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpressAds(adSlot, listener);
    }

    private void loadExpressAds(final AdSlot adSlot, final NativeExpressAdListener listener) {
        AdStub.answer(mHandler, mContext, () -> {
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < adSlot.getAdCount(); i++) {
                ads.add(new TTNativeExpressAd(mContext, mHandler, adSlot));
            }
            listener.onNativeExpressAdLoad(ads);
        }, () -> listener.onError(AdStub.NO_NETWORK_CODE, AdStub.NO_NETWORK_MESSAGE));
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, final FullScreenVideoAdListener listener) {
        AdStub.answer(mHandler, mContext, () -> {
            listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd(mHandler));
            listener.onFullScreenVideoCached();
        }, () -> listener.onError(AdStub.NO_NETWORK_CODE, AdStub.NO_NETWORK_MESSAGE));
    }

    public void loadRewardVideoAd(final AdSlot adSlot, final RewardVideoAdListener listener) {
        AdStub.answer(mHandler, mContext, () -> {
            listener.onRewardVideoAdLoad(new TTRewardVideoAd(mHandler, adSlot));
            listener.onRewardVideoCached();
        }, () -> listener.onError(AdStub.NO_NETWORK_CODE, AdStub.NO_NETWORK_MESSAGE));
    }

    public void loadSplashAd(AdSlot adSlot, final SplashAdListener listener, int timeout) {
        AdStub.answer(mHandler, mContext, () -> listener.onSplashAdLoad(new TTSplashAd(mContext, mHandler)),
                () -> listener.onError(AdStub.NO_NETWORK_CODE, AdStub.NO_NETWORK_MESSAGE));
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }
}
