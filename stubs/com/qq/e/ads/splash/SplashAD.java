package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.adstub.AdStub;
import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the GDT SDK's splash (ad service). fetchAndShowIn answers later on the main thread:
 * without an active network onNoAD; with one, onADLoaded, then it adds its view to the container,
 * which counts down once on screen and reports onADDismissed at the end, or at once on Skip. A tap
 * reports onADClicked. The stand-in answers at once, so the fetch delay has no effect.
 */
public class SplashAD {

    /** How long a loaded splash stays valid. */
    private static final long VALID_MILLIS = 30 * 60 * 1000L;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Activity mActivity;
    private final SplashADListener mListener;

    public SplashAD(Activity activity, String appId, String posId, SplashADListener listener, int fetchDelay) {
        mActivity = activity;
        mListener = listener;
    }

    public void fetchAndShowIn(final ViewGroup container) {
        AdStub.answer(mHandler, mActivity, () -> {
            mListener.onADLoaded(System.currentTimeMillis() + VALID_MILLIS);
            container.addView(AdStub.splash(mActivity, mHandler, AdStub.GDT_COLOR, () -> {
                mListener.onADPresent();
                mListener.onADExposure();
            }, mListener::onADClicked, mListener::onADDismissed, mListener::onADDismissed));
        }, () -> mListener.onNoAD(new AdError(AdStub.NO_NETWORK_CODE, AdStub.NO_NETWORK_MESSAGE)));
    }
}
