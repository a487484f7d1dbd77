package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.adstub.AdStub;
import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the GDT SDK's interstitial (ad service). loadAD() answers later on the main thread:
 * onADReceive with an active network, onNoAD without. show() opens a loaded ad once, in a dialog
 * over the activity it was made with; closing the dialog reports onADClosed.
 */
public class UnifiedInterstitialAD {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Activity mActivity;
    private final UnifiedInterstitialADListener mListener;
    private boolean mLoaded = false;

    public UnifiedInterstitialAD(Activity activity, String appId, String posId, UnifiedInterstitialADListener listener) {
        mActivity = activity;
        mListener = listener;
    }

    public void loadAD() {
        AdStub.answer(mHandler, mActivity, () -> {
            mLoaded = true;
            mListener.onADReceive();
        }, () -> {
            mLoaded = false;
            mListener.onNoAD(new AdError(AdStub.NO_NETWORK_CODE, AdStub.NO_NETWORK_MESSAGE));
        });
    }

    /** Does nothing while no ad is loaded. */
    public void show() {
        if (!mLoaded) {
            return;
        }
        mLoaded = false;
        AdStub.showDialog(mActivity, AdStub.placeholder(mActivity, "Ad", AdStub.GDT_COLOR, mListener::onADClicked), () -> {
            mListener.onADOpened();
            mListener.onADExposure();
        }, mListener::onADClosed);
    }
}
