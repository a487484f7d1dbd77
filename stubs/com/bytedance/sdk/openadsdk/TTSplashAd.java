package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.adstub.AdStub;

/**
 * Stand-in for the Pangle SDK's splash ad (ad service): its view counts down once on screen and
 * then reports onAdTimeOver; its Skip button reports onAdSkip; a tap reports onAdClicked.
 */
public class TTSplashAd {

    private static final int INTERACTION_TYPE_LANDING_PAGE = 1;

    private final View mSplashView;
    private AdInteractionListener mListener;

    TTSplashAd(Context context, Handler handler) {
        mSplashView = AdStub.splash(context, handler, AdStub.PANGLE_COLOR,
                () -> mListener.onAdShow(getSplashView(), INTERACTION_TYPE_LANDING_PAGE),
                () -> mListener.onAdClicked(getSplashView(), INTERACTION_TYPE_LANDING_PAGE),
                () -> mListener.onAdSkip(),
                () -> mListener.onAdTimeOver());
    }

    public View getSplashView() {
        return mSplashView;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        mListener = listener;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
