package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;

import com.adstub.AdStub;

/**
 * Stand-in for the Pangle SDK's rewarded video ad (ad service): the video plays in a dialog for a
 * fixed time on the main looper's clock, then reports onVideoComplete and the reward the AdSlot
 * named; closed before its end it reports onSkippedVideo first.
 */
public class TTRewardVideoAd {

    private final Handler mHandler;
    private final AdSlot mAdSlot;
    private RewardAdInteractionListener mListener;

    TTRewardVideoAd(Handler handler, AdSlot adSlot) {
        mHandler = handler;
        mAdSlot = adSlot;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        mListener = listener;
    }

    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        final RewardAdInteractionListener listener = mListener;
        AdStub.playVideo(activity, mHandler, AdStub.PANGLE_COLOR, listener::onAdShow, listener::onAdVideoBarClick, () -> {
            listener.onVideoComplete();
            listener.onRewardVerify(true, mAdSlot.getRewardAmount(), mAdSlot.getRewardName());
        }, ended -> {
            if (!ended) {
                listener.onSkippedVideo();
            }
            listener.onAdClose();
        });
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }
}
