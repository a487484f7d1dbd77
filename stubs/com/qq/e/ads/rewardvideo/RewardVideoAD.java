package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.adstub.AdStub;
import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the GDT SDK's rewarded video (ad service). loadAD() answers later on the main
 * thread: onADLoad with an active network, onError without. showAD() plays a loaded ad once in a
 * dialog over the activity it was made with, for a fixed time on the main looper's clock, then
 * reports onVideoComplete and onReward; closing the dialog reports onADClose.
 */
public class RewardVideoAD {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Activity mActivity;
    private final RewardVideoADListener mListener;
    private boolean mLoaded = false;

    public RewardVideoAD(Activity activity, String appId, String posId, RewardVideoADListener listener) {
        mActivity = activity;
        mListener = listener;
    }

    public void loadAD() {
        AdStub.answer(mHandler, mActivity, () -> {
            mLoaded = true;
            mListener.onADLoad();
        }, () -> {
            mLoaded = false;
            mListener.onError(new AdError(AdStub.NO_NETWORK_CODE, AdStub.NO_NETWORK_MESSAGE));
        });
    }

    /** Does nothing while no ad is loaded. */
    public void showAD() {
        if (!mLoaded) {
            return;
        }
        mLoaded = false;
        AdStub.playVideo(mActivity, mHandler, AdStub.GDT_COLOR, mListener::onADShow, mListener::onADClick, () -> {
            mListener.onVideoComplete();
            mListener.onReward();
        }, ended -> mListener.onADClose());
    }
}
